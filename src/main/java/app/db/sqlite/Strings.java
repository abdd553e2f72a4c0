/*
 * Small string helpers: one makes a random id and one joins five strings in order.
 */
package app.db.sqlite;

import java.util.UUID;

public final class Strings {
    public static String generateId(String description) {
        // Produces the 36-character text form of a random UUID.
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    public static StringBuilder concat(String first, String second, String third, String fourth, String fifth) {
        // A null first argument throws, while a null in any later position is appended as the text
        // "null".
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
