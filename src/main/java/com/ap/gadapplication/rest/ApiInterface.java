/*
 * Retrofit service whose one call posts an AccPojo as the request body and parses the reply as
 * AccPojo.
 */
package com.ap.gadapplication.rest;

import com.ap.gadapplication.AccPojo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * The leading slash resolves against the base URL's host root, dropping any path the base URL
     * carries.
     */
    @POST("/token")
    Call<AccPojo> createsUser(@Body AccPojo accPojo);



}
