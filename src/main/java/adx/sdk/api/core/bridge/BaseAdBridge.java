/*
 * Base for response adapters: parseResponse has Gson read a JSON body into the public data field,
 * as an instance of the class that getDataClass returns.
 */
package adx.sdk.api.core.bridge;

import com.google.gson.Gson;

import java.util.List;

public abstract class BaseAdBridge<T, D> {

    public T data;

    public abstract Class<T> getDataClass();

    public abstract int getCode();

    public abstract String getMessage();

    public abstract List<D> getAdDataBeans();

    public abstract boolean isSuccess();

    public void parseResponse(String body) {
        data = new Gson().fromJson(body, getDataClass());
    }
}
