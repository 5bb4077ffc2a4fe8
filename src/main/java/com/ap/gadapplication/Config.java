/*
 * Holds the server base addresses, the endpoint strings built from them and a few JSON key names.
 * The two bases come from the gad.url and gad.filetracker system properties and fall back to the
 * literals given. Every endpoint is concatenated once when the class loads, so setting a property
 * afterwards changes nothing.
 */
package com.ap.gadapplication;

public class Config {

   // Server base url
    public static final String URL = System.getProperty("gad.url", "https://admin-portal.example/");
    // File tracker base url
    public static final String FILETRACKER = System.getProperty("gad.filetracker", "https://filetracker.example:8787/");
	 /**
	  * These are the login endpoints: LOGINs sits under the GReq path, and LOGIN sits directly
	  * under the base.
	  */
	 public static final String LOGINs = URL + "GReq/token";
    public static final String LOGIN = URL + "token";
	
    /**
     * These are complete addresses with fixed query values. DATA_URL and DATA_ACCDRPDWN differ
     * only in allbuilding, 1 against 3.
     */
    public static final String DATA_URL = URL + "ROOM_Category_Counts?bname=0&cat=0&allbuilding=1";
    public static final String DATA_URLs = URL + "DropDowns?type=3";

	/**
	 * Constants ending in "?" or "=" are prefixes, and callers append the query text, as
	 * ConferenceFragment does with DATA_VIP and Department does with DATA_EOFFICEDEPT. Constants
	 * without either ending are used as they stand.
	 */
	public static final String DATA_ACCCOUNT = URL + "ROOM_Category_Counts?bname=0&cat=";
	public static final String DATA_ACCDRPDWN = URL + "ROOM_Category_Counts?bname=0&cat=0&allbuilding=3";
	 public static final String DATA_ROOMLIST = URL + "_RoomList_Abstract?bname=0&rmtype=";
	public static final String DATA_BILLING = URL + "BillReport_Individual?";

	public static final String DATA_BILLINGS = URL + "BillReport?";
	public static final String DATA_VEHICLE = URL + "Vehicles_Get";
	public static final String DATA_CATERING = URL + "Catering_Details_Get";
    public static final String DATA_ITEM = URL + "Catering_Details_Get_By_Id?id=";
    public static final String DATA_TRANSPORT = URL + "GetTransportIndividualData?";
	public static final String DATA_TRANSPORTITEM = URL + "GetTransportVehiclesCounts?type=1";

	public static final String DATA_STATEGUEST = URL + "StateGuestHouse_GET?year=";
	
    public static final String DATA_SIGNUP = URL + "MobUserRegistrations?";
	public static final String DATA_VIP = URL + "Category_List_report?";
	public static final String DATA_VIPs = URL + "Category_For_details";
	public static final String DATA_INVENTORY = URL + "GetItemCategoryDrpdwn";
	public static final String DATA_GRE = URL + "GReq/Grievance_Report?status=0";
	public static final String DATA_GREV = URL + "GReq/Grievance_Report?status=1";
	/**
	 * The eoffice department list and pending-file endpoints use the file tracker base, while the
	 * disposal report stays on the main base.
	 */
	public static final String DATA_EOFFICE = FILETRACKER + "sectt_department_list_mobile";
	public static final String DATA_EOFFICEDEPT = URL + "file_disposal_report?";
	public static final String DATA_EOFFICEGAD = FILETRACKER + "pending_files_by_file_code_with_frw_n_recv_data";
	public static final String DATA_EOFFICEGADFILE = FILETRACKER + "pending_files_by_file_code_with_for_and_rec_drilldown?param=";
	public static final String DATA_INVENTORYS = URL + "GetItemSDrpdwn?Categoryid=";
	public static final String DATA_INVENTORYSS = URL + "GetMobInventory_Details?Categoryid=";

	/**
	 * DATA_POSTINGSList and DATA_OFFICERS resolve to the same Get_Service_Types address.
	 */
	public static final String DATA_POSTINGSList = URL + "Get_Service_Types";
	public static final String DATA_POSTINGSListS = URL + "Get_Officers_Posting?servicetype=";

	public static final String DATA_OFFICERS = URL + "Get_Service_Types";
	public static final String DATA_OFFICERSList = URL + "Get_Officers?servicetype=";
	public static final String DATA_IASPOSTINGS = URL + "Get_Officers_Posting_history?emp_id=";
	public static final String DATA_IASPROMOTIONS = URL + "Get_Officers_Promotions?emp_id=";

	public static final String ATTENDANCE =  URL + "Att_Dash_Board";
	public static final String DATA_GUESTHOUSE = URL + "GetGuesthouse_Details?";
	public static final String DATA_GUESTHOUSEDASHBOARD = URL + "GetGuesthouseCounts?";
	public static final String DATA_CABINETLIST = URL + "Cabinet_Exactdate_List?date=";
	public static final String DATA_CABINETDATES = URL + "Cabinet_yearwise_dates_list?year=";
	/**
	 * This is the name of the array key in replies, though the screens here read "data" as a
	 * literal instead.
	 */
	public static final String JSON_ARRAY = "data";
	public static final String JSON_ARRAYS = "";
	
	// JSON keys for room counts
	public static final String TAG_TOTALROOMS = "alL_ROOMS";
	/**
	 * org.json key lookups are case-sensitive, so these mixed-case names must match the server's
	 * field names letter for letter.
	 */
	public static final String TAG_OCCUPIED = "occupieD_ROOMS";
	public static final String TAG_VACANT = "vacanT_ROOMS";
	public static final String TAG_BULNAME = "buldinG_FULL";
}
