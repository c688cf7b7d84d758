/*
 * Turns a login attempt into a request map and an anonymous NetCall. The NetCall takes its Call
 * from the registered User model and passes each outcome to LoginView, checking first that the
 * view is still there. getData and onViewDestroy do nothing.
 */
package com.drarivel.bookbuyer.Presenter;

import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.httpTransport.NetCall;
import com.drarivel.bookbuyer.view.LoginView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class LoginPresenter extends BasePresenter<User, LoginView> {
    @Override
    public void getData() {

    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * Sends the login through the model; the view gets the user or the error.
     */
    public void login(String ryno, String khno, String password) {
        // The keys ryno, khno and password are the parameter names; User.login forwards the map
        // without changes.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ryno", ryno);
        requestMap.put("khno", khno);
        requestMap.put("password", password);
        new NetCall<User>() {
            @Override
            public Call<User> getDataFromNet() {
                // model.login returns a plain Object, so a raw cast to Call is needed.
                // registerModel must run before this, or model is null and the call throws.
                return (Call) model.login(requestMap);
            }

            @Override
            public void CallBackProcess(Object obj) {
                // The view is held weakly and may be gone or destroyed, so each callback drops the
                // result when getView() is null.
                if (getView() != null) getView().loginResult(obj);
            }

            @Override
            public void FailProcess(Object call, Throwable t) {
                if (getView() != null) getView().onError(t);
            }

            @Override
            public void CallBackProcessOnViewException(Exception e) {
                // Exceptions raised on the view side reach the same onError as network failures.
                if (getView() != null) getView().onError(e);
            }
        };
    }
}
