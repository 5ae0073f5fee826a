/*
 * Builds Retrofit calls for the resort-suite integration. Each public method formats a relative
 * path from its arguments and passes it through the inherited endpoint helper with version v1. It
 * then hands that path to the private ResortSuiteApi proxy through @Url, so every path is defined
 * in this class and none in annotations. Calls are returned without being run, and the caller
 * executes or enqueues them. Spa availability and booking take a ResortSuiteSession, whose web
 * folio and session ids go into the query string or the request body.
 */
package com.tordeno.android.golfer.api.resortsuite;

import com.tordeno.android.golfer.api.BaseApiService;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteAccounts;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteBillingPeriods;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteBillingStatement;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteBookHotelRoomRequest;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteBookHotelRoomResponse;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteHotelRooms;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteHotelRoomsRequest;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSession;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaBookingRequest;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaBookingResponse;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaLocation;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaLocationsWithSession;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaService;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServiceAvailabilities;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServices;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ResortSuiteService extends BaseApiService {

    //ACCOUNTS ENDPOINTS
    private final String API_ENDPOINT_ACCOUNTS = "/accounts";
    /**
     * The single placeholder is the account id, filled by String.format in fetchBillings; for
     * example, id "42" gives /accounts/42/billings.
     */
    private final String API_ENDPOINT_ACCOUNT_BILLINGS = "/accounts/%s/billings";
    /**
     * Two placeholders, filled in order: the account id, then the web folio id, as fetchStatement
     * passes them.
     */
    private final String API_ACCOUNT_BILLING_STATEMENT = "/accounts/%s/billings/%s/statement";

    //SPA ENDPOINTS
    private final String API_ENDPOINT_SPA_LOCATIONS = "/spas";
    /**
     * Same path as the plain spa list with get_session=1 added; fetchSpaLocations picks it when
     * sessions are requested.
     */
    private final String API_ENDPOINT_SPA_LOCATIONS_WITH_SESSION = "/spas?get_session=1";
    private final String API_ENDPOINT_SPA_SERVICES = "/spas/%s/services";
    /**
     * Four placeholders, filled in order: location id, spa item id, web folio id and start date.
     * String.format inserts each value exactly as given.
     */
    private final String API_ENDPOINT_SPA_SERVICE_AVAILABILITY = "/spas/%s/services/%s?web_folio_id=%s&start_date=%s";
    /**
     * Same path shape as the availability lookup, but without the query string; the booking
     * details travel in the POST body instead.
     */
    private final String API_ENDPOINT_SPA_BOOKING = "/spas/%s/services/%s";

    //PMS ENDPOINTS
    private final String API_ENDPOINT_HOTEL_ROOMS = "/pms/hotel/rooms";
    private final String API_ENDPOINT_BOOK_HOTEL_ROOM = "/pms/booking/create";


    /**
     * Retrofit proxy created once in the constructor; every public method delegates to it.
     */
    private final ResortSuiteApi api;

    private interface ResortSuiteApi {

        @GET Call<ResortSuiteAccounts> getAccounts(@Url String url);
        @GET Call<ResortSuiteBillingPeriods> getBillings(@Url String url);
        @GET Call<ResortSuiteBillingStatement> getStatement(@Url String url);

        @GET Call<ResortSuiteSpaLocationsWithSession> getSpaLocations(@Url String url);
        @GET Call<ResortSuiteSpaServices> getSpaServices(@Url String url);
        @GET Call<ResortSuiteSpaServiceAvailabilities> getSpaServiceAvailabilities(@Url String url);
        @POST Call<ResortSuiteSpaBookingResponse> createSpaServiceBooking(@Url String url, @Body ResortSuiteSpaBookingRequest bookingRequest);

        /**
         * Both PMS calls are POSTs whose criteria are serialized by Gson from the request objects
         * as the JSON body.
         */
        @POST Call<ResortSuiteHotelRooms> getHotelRooms(@Url String url, @Body ResortSuiteHotelRoomsRequest request);
        @POST Call<ResortSuiteBookHotelRoomResponse> bookHotelRoom(@Url String url, @Body ResortSuiteBookHotelRoomRequest request);

    }

    /**
     * Registers under the resort-suite name with the integrations base URL type, then builds the
     * proxy from the base class's getRetrofit(true).
     */
    public ResortSuiteService(){
        super("resort-suite", ApiBaseUrlType.INTEGRATIONS);

        api = getRetrofit(true).create(ResortSuiteApi.class);
    }

    //ACCOUNT ===========================

    public Call<ResortSuiteAccounts> fetchAccounts(){

        String endpoint = endpoint(ApiVersion.v1, API_ENDPOINT_ACCOUNTS);

        return api.getAccounts(endpoint);
    }

    //BILLING PERIODS ===================================
    public Call<ResortSuiteBillingPeriods> fetchBillings(String accountId){

        // String.format turns a null accountId into the text "null" inside the path.
        String uri = String.format(API_ENDPOINT_ACCOUNT_BILLINGS, accountId);

        String endpoint = endpoint(ApiVersion.v1, uri);

        return api.getBillings(endpoint);
    }

    //ACCOUNT STATEMENT =======================
    public Call<ResortSuiteBillingStatement> fetchStatement(String accountId, String webFolioId){
        String uri = String.format(API_ACCOUNT_BILLING_STATEMENT, accountId, webFolioId);

        String endpoint = endpoint(ApiVersion.v1, uri);

        return api.getStatement(endpoint);
    }

    //SPA ==================================

    public Call<ResortSuiteSpaLocationsWithSession> fetchSpaLocations(Boolean withSessions){
        // The plain path is built first and replaced only when sessions are requested.
        String endpoint = endpoint(ApiVersion.v1, API_ENDPOINT_SPA_LOCATIONS);

        // withSessions is a Boolean, so passing null throws a NullPointerException when it is
        // unboxed here.
        if( withSessions )
            endpoint = endpoint(ApiVersion.v1, API_ENDPOINT_SPA_LOCATIONS_WITH_SESSION);

        return api.getSpaLocations(endpoint);
    }

    public Call<ResortSuiteSpaServices> fetchSpaServices(ResortSuiteSpaLocation spaLocation){
        // Only locationId is read from the location.
        String uri = String.format(API_ENDPOINT_SPA_SERVICES, spaLocation.locationId);
        String endpoint = endpoint(ApiVersion.v1, uri);

        return api.getSpaServices(endpoint);
    }

    public Call<ResortSuiteSpaServiceAvailabilities> fetchSpaServiceAvailabilities(ResortSuiteSpaLocation spaLocation, ResortSuiteSpaService spaService, ResortSuiteSession session, String startDateTime){
        // startDateTime goes into the query exactly as passed; no format is checked here.
        String uri = String.format(API_ENDPOINT_SPA_SERVICE_AVAILABILITY, spaLocation.locationId, spaService.spaItemId, session.webFolioId, startDateTime);
        String endpoint = endpoint(ApiVersion.v1, uri);

        return api.getSpaServiceAvailabilities(endpoint);
    }

    public Call<ResortSuiteSpaBookingResponse> createSpaServiceBooking(ResortSuiteSpaLocation spaLocation, ResortSuiteSpaService spaService, ResortSuiteSession session, String startDateTime){

        // Location and service choose the path; the session supplies both ids for the body.
        String uri = String.format(API_ENDPOINT_SPA_BOOKING, spaLocation.locationId, spaService.spaItemId);

        String endpoint = endpoint(ApiVersion.v1, uri);

        ResortSuiteSpaBookingRequest bookingRequest = new ResortSuiteSpaBookingRequest(session.webFolioId, session.sessionId, startDateTime);

        return api.createSpaServiceBooking(endpoint, bookingRequest);
    }


    //HOTEL ==================================

    public Call<ResortSuiteHotelRooms> fetchHotelRooms(ResortSuiteHotelRoomsRequest request){

        String endpoint = endpoint(ApiVersion.v1, API_ENDPOINT_HOTEL_ROOMS);

        return api.getHotelRooms(endpoint, request);
    }

    public Call<ResortSuiteBookHotelRoomResponse> bookHotelRoom(ResortSuiteBookHotelRoomRequest request){

        String endpoint = endpoint(ApiVersion.v1, API_ENDPOINT_BOOK_HOTEL_ROOM);

        return api.bookHotelRoom(endpoint, request);

    }


}
