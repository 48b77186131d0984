/*
 * On each start command, loads the stored user and logs when it is null, has an empty account id
 * or has the id "0". It starts no other work, and onBind returns null.
 */
package com.brirafen.couriers.service.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.utils.InputValidator;

import store.UserInfoStore;

public class TakeServiceDataService extends Service
{


    private Context context;

    /**
     * 查找用户
     */
    private void checkUser()
    {
        UserInfo userInfo = UserInfoStore.getUserInfo();
        // The null check comes first, so getAccountId is read only when a user is present.
        if (userInfo == null|| InputValidator.isEmpty(userInfo.getAccountId())|| userInfo.getAccountId().equals("0"))
        {
            Log.e("TGA","startTakeServiceData----------->用户为空");
            return;
        }
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        context= this;
        checkUser();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
