/*
 * Static logging helpers, where the untagged calls pass a null tag to their tagged counterparts.
 */
package app.log;

public abstract class LogUtil {
	public static void logNote(String note) {
		logNoteWithTag(null, note);
	}

	public static void logNoteWithTag(String tag, String note) {
	}

	public static void logMessage(String message) {
		logMessageWithTag(null, message);
	}

	public static void logMessageWithTag(String tag, String message) {
	}
}
