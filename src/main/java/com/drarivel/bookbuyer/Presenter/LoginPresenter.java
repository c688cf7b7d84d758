package com.drarivel.bookbuyer.Presenter;

import com.drarivel.bookbuyer.Bean.User;
import com.drarivel.bookbuyer.view.LoginView;

/**
 * Pairs the User model with a LoginView through BasePresenter's register and destroy handling.
 */
public class LoginPresenter extends BasePresenter<User, LoginView> {
    @Override
    public void getData() {

    }

    @Override
    protected void onViewDestroy() {

    }

    public void login(String ryno, String khno, String password) {

    }
}
