// Stand-in for the GDT ad SDK's GlobalSetting (com.qq.e.comm.managers.setting).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setPersonalizedState(int state) {
    }
}
