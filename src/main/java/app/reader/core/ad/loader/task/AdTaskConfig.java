package app.reader.core.ad.loader.task;

/**
 * Options of an ad task; the task reports to its own listener instead.
 */
public class AdTaskConfig {
}
