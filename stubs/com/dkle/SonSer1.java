// Stand-in for the keep-alive library's companion Service: it keeps nothing alive.
package com.dkle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SonSer1 extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
