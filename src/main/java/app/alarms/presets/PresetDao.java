/*
 * Declares no members; callers cast it to PresetDaoImpl to reach the database.
 */
package app.alarms.presets;

public interface PresetDao {

}
