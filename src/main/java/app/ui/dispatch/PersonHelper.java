/*
 * Adds a platform Person to a platform notification builder.
 */
package app.ui.dispatch;

import android.app.Notification;
import android.app.Person;

public final class PersonHelper {
    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}
