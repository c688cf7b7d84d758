/*
 * Base for one-shot HTTP requests: constructing a subclass shows a spinner over the current
 * activity, asks the subclass for a Retrofit Call through getDataFromNet, and enqueues it with a
 * NetCallBack. When the reply arrives the spinner is dismissed and the body is routed. Usable data
 * goes to CallBackProcess. Empty bodies, error status codes and exceptions thrown by
 * CallBackProcess go to CallBackProcessOnViewException. Transport failures go to FailProcess.
 * sendRequest is private and runs only from the constructors, so each instance sends exactly one
 * request.
 */
package com.drarivel.bookbuyer.httpTransport;

import android.app.ProgressDialog;
import android.util.Log;

import com.drarivel.bookbuyer.AppManager;
import com.drarivel.bookbuyer.Bean.BaseBean;
import com.drarivel.bookbuyer.Bean.Page;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

public abstract class NetCall<T> {
    /**
     * When true, a BaseBean body reaches CallBackProcess whatever its status; when false,
     * setNetStatus must approve the status first.
     */
    private boolean isCustomStatus= false;

    /**
     * Starting the request in the constructor makes creating the object the whole call;
     * getDataFromNet therefore runs before any field initializers of the subclass.
     */
    public NetCall() {
        sendRequest();
    }

    public NetCall(boolean isCustomStatus) {
        this.isCustomStatus = isCustomStatus;
        sendRequest();
    }
    private ProgressDialog progDialog = null;

    private void sendRequest(){
        // The dialog is bound to whichever activity AppManager reports as current, so an instance
        // should be created on the UI thread while that activity is in front.
        progDialog = new ProgressDialog(AppManager.getAppManager(). currentActivity());
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setCanceledOnTouchOutside(false);
        progDialog.setMessage("正在发起请求中...\n");
        progDialog.show();
        // Enqueue is asynchronous; each callback below dismisses the dialog before handing off.
        Call<T> call = getDataFromNet();
        NetCallBack<T> callBack = new NetCallBack<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public void processResponse(T object) {
                progDialog.dismiss();
                // Retrofit yields a null body when there was nothing to convert, such as a non-2xx
                // reply, and it is reported as an error instead of being passed on.
                if (object==null) {
                    CallBackProcessOnViewException(new Exception("数据返回空"));
                    return;
                }else if (object instanceof Page) {

                    // Paged results are unwrapped: the subclass receives only getContent(), not
                    // the Page itself.
                    Page obj = (Page) object;
                    try {
                        CallBackProcess(obj.getContent());
                    } catch (Exception e) {
                        CallBackProcessOnViewException(e);
                    }
                    return;
                }else if (object instanceof Boolean) {
                    // Boolean, String, Map and ArrayList bodies carry no status field, so these
                    // branches pass them straight to CallBackProcess.
                    Boolean obj = (Boolean) object;
                    try {
                        CallBackProcess(obj);
                    } catch (Exception e) {
                        CallBackProcessOnViewException(e);
                    }
                    return;
                } else if (object instanceof String) {

                    String obj = (String) object;
                    try {
                        CallBackProcess(obj);
                    } catch (Exception e) {
                        CallBackProcessOnViewException(e);
                    }
                    return;
                }else if (object instanceof Map) {
                    Map<Object,Object> obj = (Map) object;
                    try {
                        CallBackProcess(obj);
                    } catch (Exception e) {
                        CallBackProcessOnViewException(e);
                    }
                    return;
                } else if (object instanceof ArrayList){
                    try {
                        ArrayList<?> arrayList = (ArrayList<?>) object;
                        CallBackProcess(arrayList);
                    } catch (Exception e) {
                        CallBackProcessOnViewException(e);
                    }
                    return;
                }
                // Every body type not handled above must be a BaseBean for this cast to succeed.
                BaseBean idmodel = (BaseBean) object;
                // A missing status counts as "0", the one code setNetStatus accepts.
                String bBeanStatus = "0";
                if (idmodel.getBeanStatus()!=null) {
                    bBeanStatus = idmodel.getBeanStatus();
                }
                // Example: status "2" with isCustomStatus false makes setNetStatus report an error
                // and return false, so CallBackProcess is not called; with isCustomStatus true the
                // same bean goes to CallBackProcess.
                if (!isCustomStatus) {
                    if (setNetStatus(bBeanStatus)) {
                        try {
                            CallBackProcess(object);
                        } catch (Exception e) {
                            CallBackProcessOnViewException(e);
                        }
                    }
                }else {
                    try {
                        CallBackProcess(object);
                    } catch (Exception e) {
                        CallBackProcessOnViewException(e);
                    }
                }
            }

            @Override
            public void ProcessFail(Object call, Throwable t) {
                progDialog.dismiss();
                FailProcess(call, t);

            }
        };
        call.enqueue(callBack);
    }

    public abstract Call<T> getDataFromNet();

    /**
     * Only "0" returns true. Codes 1 to 3 raise fixed messages and any other code becomes the
     * exception message itself, all through CallBackProcessOnViewException, so the caller only
     * checks the return value.
     */
    private boolean setNetStatus(String statusCode) {
        boolean rs = false;
        switch (statusCode) {
            case "0":
                Log.i("xinhua", "网络正常");
                rs = true;
                break;
            case "1":
                Log.i("xinhua", "对象为空");
                CallBackProcessOnViewException(new Exception("对象为空"));
                break;
            case "2":
                Log.i("xinhua", "对象重复");
                CallBackProcessOnViewException(new Exception("对象重复"));
                break;
            case "3":
                Log.i("xinhua", "数据库访问异常");
                CallBackProcessOnViewException(new Exception("数据库访问异常"));
                break;
            default:

                CallBackProcessOnViewException(new Exception(statusCode));
                break;
        }
        return rs;
    }

    /**
     * Receives the unwrapped body; anything it throws is caught and routed to
     * CallBackProcessOnViewException.
     */
    public abstract void CallBackProcess(Object obj);

    /**
     * Called after a transport failure, with the dialog already dismissed.
     */
    public abstract void FailProcess(Object call, Throwable t);

    /**
     * Receives empty bodies, non-zero statuses and exceptions thrown from CallBackProcess.
     */
    public abstract void CallBackProcessOnViewException(Exception e);

}
