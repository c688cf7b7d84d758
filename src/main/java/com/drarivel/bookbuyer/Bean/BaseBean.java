/*
 * Base class that gives its subclasses one status string with a plain getter and setter.
 */
package com.drarivel.bookbuyer.Bean;

public class BaseBean {

    String beanStatus;

    public String getBeanStatus() {
        return beanStatus;
    }

    public void setBeanStatus(String beanStatus) {
        this.beanStatus = beanStatus;
    }


}
