/*
 * Supplies a default Gson for ApkReminder's lazy field; the shared INSTANCE builds a new Gson each
 * time invoke runs.
 */
package apk.reminder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonFactory INSTANCE = new GsonFactory();

    GsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new GsonBuilder().create();
    }
}
