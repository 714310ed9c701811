package com.star.baselibrary.util;

import com.star.baselibrary.bean.CustomerInforBean;

/**
 * Lets the shop hand a customer-service request to the app: MainActivity sets the callback, the
 * shop screens call it.
 */
public class ShopMallLogic {

    private static final ShopMallLogic INSTANCE = new ShopMallLogic();

    private LogicHandlerCallback callback;

    public interface LogicHandlerCallback {
        void shopService(CustomerInforBean customerInforBean);
    }

    public static ShopMallLogic getInstance() {
        return INSTANCE;
    }

    public LogicHandlerCallback getCallback() {
        return callback;
    }

    public void setCallback(LogicHandlerCallback callback) {
        this.callback = callback;
    }
}
