/*
 * JSON body for a spa booking POST, holding the web folio id, session id and start date exactly as
 * the service passes them.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

public class ResortSuiteSpaBookingRequest {
	
	@SerializedName("web_folio_id")
	public String webFolioId;
	
	@SerializedName("session_id")
	public String sessionId;
	
	@SerializedName("start_date")
	public String startDate;
	
	
	public ResortSuiteSpaBookingRequest( String webFolioId, String sessionId, String startDate ){
		this.webFolioId = webFolioId;
		this.sessionId = sessionId;
		this.startDate = startDate;
	}
	
}
