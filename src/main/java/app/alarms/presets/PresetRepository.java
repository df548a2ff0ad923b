package app.alarms.presets;

/**
 * Declares no members; PresetRepositoryImpl adds the insert and delete operations.
 */
public interface PresetRepository {

}
