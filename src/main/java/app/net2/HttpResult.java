/*
 * Holds the outcome of an OkHttp call: either a value or an error, together with the Call and
 * Response it came from. The static factories fill one of the two outcome fields and leave the
 * other null. getCode and getMessage read the stored response and return -1 or null when no
 * response was received.
 */
package app.net2;

import okhttp3.Call;
import okhttp3.Response;

public final
class HttpResult<T>{

    public T value;
    public Throwable error;

    public Call call;
    public Response response;

    public static
    HttpResult failure(Call call,Response response,Throwable error){
        HttpResult result=new HttpResult();
        result.call=call;
        result.response=response;
        result.error=error;
        return result;
    }

    public static
    HttpResult success(Object value,Call call,Response response){
        HttpResult result=new HttpResult();
        result.value=value;
        result.call=call;
        result.response=response;
        return result;
    }

    //--------------------------------------------------------------

    public final
    int getCode(){
        Response response=this.response;
        if(response==null){
            return -1;
        }
        return response.code();
    }

    public final
    String getMessage(){
        Response response=this.response;
        if(response==null){
            return null;
        }
        return response.message();
    }

}
