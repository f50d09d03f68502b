/*
 * Declares Retrofit GET calls, each returning a Call that yields a list of one record type decoded
 * from the response body. Every method takes its whole endpoint from the caller through @Url, so
 * no path is fixed here. Nothing runs until the caller executes or enqueues the returned Call.
 */
package com.example.IVRS.downloadDataRetrofit;

import com.example.IVRS.helper.AdolescentMonRetro;
import com.example.IVRS.helper.AdolescentRetro;
import com.example.IVRS.helper.ChildMonRetro;
import com.example.IVRS.helper.ChildRegistrationRetro;
import com.example.IVRS.helper.ParentRetro;
import com.example.IVRS.helper.PregnentWomenMonRetro;
import com.example.IVRS.helper.PregnentWomenRetro;
import com.example.IVRS.helper.ResourceRegistraion;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SbaAPI {

    /**
     * A relative address is resolved against the Retrofit instance's base URL, while an absolute
     * one replaces it.
     */
    @GET
    Call<ArrayList<PregnentWomenMonRetro>> getPregnentWomenMonData(@Url String url);

    @GET
    Call<ArrayList<PregnentWomenRetro>> getPregnentWomenData(@Url String url);

    @GET
    Call<ArrayList<AdolescentMonRetro>>getAdolescentMonRetroData(@Url String url);

    @GET
    Call<ArrayList<AdolescentRetro>>getAdolescentRetroData(@Url String url);

    @GET
    Call<ArrayList<ChildMonRetro>>getChildMonData(@Url String url);

    @GET
    Call<ArrayList<ChildRegistrationRetro>>getChildRegistrationData(@Url String url);

    @GET
    Call<ArrayList<ResourceRegistraion>>getResourceRegistrationDta(@Url String url);

    @GET
    Call<ArrayList<ParentRetro>>getParentsData(@Url String url);
}
