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
public class DemoHelper2 implements IIdentifierListener {
    private static final String TAG = "DemoHelper2";
    private AppIdsUpdater _listener;

    public DemoHelper2(AppIdsUpdater _listener) {
        this._listener = _listener;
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
        if(errCode==1008612)
        {
            if(_listener!=null)
                _listener.OnFaild("不支持的设备");
        }
        else if(errCode==1008613)
        {
            if(_listener!=null)
                _listener.OnFaild("加载配置文件出错");
        }
        else if (errCode==1008611)
        {
            if(_listener!=null)
                _listener.OnFaild("不支持的设备厂商");
        }
        else if(errCode==1008614)
        {
            if(_listener!=null)
                _listener.OnFaild("获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        }
        else if(errCode==1008615)
        {
            if(_listener!=null)
                _listener.OnFaild("反射调用出错");
        }
    }


    private int CallFromReflect(Context cxt) {
        // Passing this registers the object to receive OnSupport.
        return (((MdidSdkHelper.InitSdk(cxt, true, this))));
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {

        // A null supplier is reported as a failure, and no ids are read.
        if (_supplier == null)
        {
            if(_listener!=null)
                _listener.OnFaild("不支持");
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        // Only the OAID reaches the listener; VAID and AAID are not forwarded.
        if(_listener!=null)
            _listener.OnIdsAvalid(oaid);
    }
}
