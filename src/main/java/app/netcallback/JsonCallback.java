/*
 * Parses a JSON response into the type argument that a subclass supplies, using Gson with the
 * generic type read by reflection. It accepts only a parameterized type whose raw type is
 * ResponseBean or whose first argument is Object. Any other type closes the response and throws
 * IllegalStateException.
 */
package app.netcallback;

import com.elrifen.home.model.ResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbstractCallback<T> {

    @Override
    public T convertResponse(Response response) {
        // 以下代码是通过泛型解析实际参数,泛型必须传
        Type genType = getClass().getGenericSuperclass();
        // The type comes from the direct superclass, so the subclass must extend JsonCallback<X>
        // directly. For example, new JsonCallback<ResponseBean<Foo>>(){} yields ResponseBean<Foo>.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        String s = type.toString();

        // A plain argument such as String is not a ParameterizedType and is rejected here.
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");

        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type rawType = parameterizedType.getRawType();
        Type typeArgument = parameterizedType.getActualTypeArguments()[0];


        ResponseBody body = response.body();
        // A response with no body yields null.
        if (body == null) return null;
        T data = null;


        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());

        // For example, ResponseBean<Foo> passes this check through its raw type and is
        // deserialized with the full generic type.
        if (typeArgument == Object.class || rawType == ResponseBean.class) {
            try {
                data = (T) gson.fromJson(jsonReader, type);
            } finally {
                response.close();
            }
        } else { // 基类类型无法解析
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }

        return data;
    }
}
