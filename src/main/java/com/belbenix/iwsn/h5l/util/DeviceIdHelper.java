/*
 * Starts the identifier SDK and relays its outcome to an optional listener. getDeviceIds calls
 * InitSdk with this object as the SDK's callback, then maps the returned code, or an exception, to
 * a failure message for the listener. If the SDK later calls OnSupport, a null supplier becomes a
 * failure, and otherwise the OAID is passed on. The listener is the only shared state, and every
 * use checks it for null.
 */
package com.belbenix.iwsn.h5l.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Requests device ids from the identifier SDK and passes the OAID, or a failure message, to the
 * listener.
 */
public class DeviceIdHelper implements IIdentifierListener {
    private static final String TAG = "DeviceIdHelper";
    /**
     * Set once in the constructor. When it is null, results are still computed but go nowhere.
     */
    private AppIdsUpdater listener;

    public DeviceIdHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    /**
     * The listener may be null; every call site checks it before use.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
        void OnFaild(String msg);
    }

    /**
     * Only the listed init codes are reported here; an exception from init counts as a failed
     * reflective call. Any other code sends nothing from this method.
     */
    public void getDeviceIds(Context cxt) {
        Log.i(TAG,"getDeviceIds: ");
        int errCode = 0;
        try
        {
            errCode = CallFromReflect(cxt);
        }
        catch (Exception ex)
        {
            errCode = 1008615;
        }
        // The codes are compared one by one, and each listed code sends its own fixed message
        // through OnFaild.
        if(errCode==1008612)
        {
            if(listener!=null)
                listener.OnFaild("不支持的设备");
        }
        else if(errCode==1008613)
        {
            if(listener!=null)
                listener.OnFaild("加载配置文件出错");
        }
        else if (errCode==1008611)
        {
            if(listener!=null)
                listener.OnFaild("不支持的设备厂商");
        }
        else if(errCode==1008614)
        {
            if(listener!=null)
                listener.OnFaild("获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        }
        else if(errCode==1008615)
        {
            if(listener!=null)
                listener.OnFaild("反射调用出错");
        }
    }


    /**
     * The boolean argument is passed through unchanged, and the SDK's return value becomes the
     * code that getDeviceIds checks.
     */
    private int CallFromReflect(Context cxt) {
        // Passing this registers the object to receive OnSupport.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    /**
     * Runs when the SDK invokes this callback, which can be after getDeviceIds has returned and on
     * a thread the SDK chooses.
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {

        // A null supplier is reported as a failure, and no ids are read.
        if (supplier == null)
        {
            if(listener!=null)
                listener.OnFaild("不支持");
            return;
        }
        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        // Only the OAID reaches the listener; VAID and AAID are not forwarded.
        if(listener!=null)
            listener.OnIdsAvalid(oaid);
    }
}
