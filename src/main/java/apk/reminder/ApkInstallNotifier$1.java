/*
 * Holds the zero-argument factory that the notifier's synchronized lazy singleton calls to build
 * the one shared ApkInstallNotifier; INSTANCE is a stateless function object.
 */
package apk.reminder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApkInstallNotifier$1 extends Lambda<ApkInstallNotifier> implements Function0<ApkInstallNotifier> {
    public static final ApkInstallNotifier$1 INSTANCE = new ApkInstallNotifier$1();

    @Override
    public final ApkInstallNotifier invoke() {
        return new ApkInstallNotifier();
    }

    ApkInstallNotifier$1() {
        super(0);
    }
}
