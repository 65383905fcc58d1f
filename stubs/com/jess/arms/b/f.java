// Stand-in for the MVP framework's repository manager: gives the Retrofit services.
package com.jess.arms.b;

public interface f {
    <T> T obtainRetrofitService(Class<T> service);
}
