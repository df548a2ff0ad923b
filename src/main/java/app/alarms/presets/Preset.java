package app.alarms.presets;

/**
 * A row of the presets table: a saved first time, delay and count under a name. An id of 0 marks
 * a preset that is not stored yet.
 */
public class Preset {
    public int id;
    public int hour;
    public int minute;
    public int delay;
    public int count;
    public String name;

    public Preset(int hour, int minute, int delay, int count, String name) {
        this.hour = hour;
        this.minute = minute;
        this.delay = delay;
        this.count = count;
        this.name = name;
    }
}
