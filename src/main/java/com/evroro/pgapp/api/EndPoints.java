/*
 * Central table of every remote address, and one local SQL query, that the app uses, all kept as
 * compile-time string constants. Most entries are built by appending a path to the private base
 * address, so changing that base moves them all at once; a few absolute addresses point at other
 * hosts and are unaffected by it. Entries containing %s are templates meant for String.format,
 * which fills the placeholders strictly left to right, so arguments must follow the order written
 * in each string. Entries without placeholders are used as they stand. The class holds no state
 * and cannot be instantiated.
 */
package com.evroro.pgapp.api;

/**
 * Constants only; each one is read statically, as in EndPoints.UPLOAD_IMAGE, and none changes at
 * run time.
 */
public class EndPoints {
    /**
     * Ends with a slash, so every relative path below is appended without a leading slash; API_URL
     * + "token" yields the base followed directly by token.
     */
    private static final String API_URL = "https://pgms.acme.example/";


    /**
     * Token endpoint for email login, formed by plain concatenation with the base and taking no
     * placeholders.
     */
    public static final String USER_LOGIN_EMAIL = API_URL + "token";

    /**
     * Absolute address on a separate host, so editing API_URL does not affect it; its single %s
     * receives the product code, and the trailing path segment after it is fixed text that
     * String.format leaves untouched.
     */
    public static final String GET_PRODUCT_VIA_QRCODE = "https://products.acme.example/DesktopModules/WebServicesProduct/api/Product/GetProductByCode/%s/21.0228424,105.9365616";

    /**
     * This entry and the next are absolute addresses on another host; neither takes a placeholder,
     * so they are used as written.
     */
    public static final String API_POST_SF_PURCHASE = "https://acme.my.salesforce.example/services/data/v46.0/sobjects/Purchase__c";
    public static final String API_POST_SF_PURCHASE_DETAIL = "https://acme.my.salesforce.example/services/data/v46.0/composite/tree/Purchase_Detail__c";

    // Local query for the outlet pictures taken on a visit date
    public static final String GET_IMAGE_NOT_ID = "SELECT ImageName, TypeOfShootID, SessionTime FROM OutletPicsTracking WHERE CustCode=%s AND UserCodE=%s AND CpnyCode=%s AND strftime('%%Y-%%m-%%d',VisitDate)=%s;";

    // These are keys to receive notification
    public static final String NOTIFICATION_TITLE = "title";
    /**
     * The message body is read from the key "alert", not "message"; the other keys are used
     * exactly as spelled.
     */
    public static final String NOTIFICATION_MESSAGE = "alert";
    public static final String NOTIFICATION_IMAGE_URL = "image_url";
    public static final String NOTIFICATION_LINK = "link";
    public static final String NOTIFICATION_SHOP_ID = "shop_id";
    public static final String NOTIFICATION_UTM = "utm";


    /**
     * Two placeholders: salesman code first, then visit date.
     */
    public static final String NOTIFICATION = API_URL + "api/categorySync/GetTableNotice?SalesmanCode=%s&visitDate=%s";
    public static final String REGISTER_NOTIFICATION = API_URL + "api/categorySync/SendTokenDevice";

    /**
     * Both %s values become path segments under Images, in the order given to String.format.
     */
    public static final String FILE = API_URL + "Images/%s/%s";
    /**
     * A plain key name rather than an address; unlike its neighbours it is not prefixed with
     * API_URL.
     */
    public static final String URL = "url";
    public static final String USER_RESET_PASSWORD = API_URL + "api/user/ResetPassword";
    public static final String USER_RESET_REQUEST = API_URL + "api/user/RequestResetPassword";
    /**
     * Takes user code, visit date and route id, in that order.
     */
    public static final String GET_TABLE_CUSTOMER = API_URL + "api/Category/GetListCustomerByRoute_v3?usercode=%s&visitDate=%s&routeId=%s";
    public static final String GET_TYPE_SHOOT = API_URL + "api/CategorySync/GetTableTypeOfShoot?Type=%s";
    public static final String GET_POSM_TYPE = API_URL + "api/Category/GetListProductPOSM?userCode=%s&custCode=%s&visitdate=%s";
    public static final String UPLOAD_IMAGE = API_URL + "api/CategorySync/FileUpload";
    public static final String INSERT_TABLE_LOCATION_TRACKING = API_URL + "api/CategorySync/InsertTableLocationTracking";
    public static final String INSERT_TABLE_OUTLETTRACKING = API_URL + "api/CategorySync/InsertTableOutletPicsTracking";
    public static final String INSERT_TABLE_DISPLAYTRACKING = API_URL + "api/CategorySync/InsertTableDisplayTracking";
    public static final String INSERT_TABLE_POSMTRACKING = API_URL + "api/CategorySync/InsertTablePOSMTracking";
    public static final String INSERT_TABLE_TRACKING_ADD_PROMOTION = API_URL + "api/Category/InsertOM_GiftProm_TrackingHistory";
    public static final String CITY = API_URL + "api/CategorySync/GetTableProvince";
    public static final String DISTRICT = API_URL + "api/CategorySync/GetTableDistrict?ProvinceCode=%s";
    public static final String WARD = API_URL + "api/CategorySync/GetTableWard?ProvinceCode=%s&DistrictCode=%s";
    public static final String CHANNEL = API_URL + "api/CategorySync/GetTableChannel";
    public static final String GET_LIST_PRODUCT = API_URL + "api/CategorySync/GetTableProduct";
    /**
     * Seven placeholders, filled in this exact order: user, customer, company, channel, visit
     * date, brand, shift. Swapping two arguments produces a valid but different query.
     */
    public static final String GET_PRODUCT_ORDER = API_URL + "api/Category/GetListProductOrder_v1?userCode=%s&custCode=%s&cpnyCode=%s&channel=%s&visitDate=%s&brandCode=%s&shiftCode=%s";
    public static final String INSERT_OUTLET_COUNT_STOCK = API_URL + "api/Category/InsertTableOM_OutletCountStock_v1";
    public static final String GET_OUTLET_PICK_TRACKING = API_URL + "api/CategorySync/GetTableOutletPicsTracking?UserCode=%s";
    public static final String GET_OM_NoOrder = API_URL + "api/CategorySync/GetTableOM_NoOrder?UserCode=%s";
    public static final String LIST_ROUTE = API_URL + "api/categorysync/GetTableSalesRoute";
    public static final String CHECK_EXIST_CONSUMER = API_URL + "api/Category/CheckExistConsumer?phone=%s";
    public static final String LIST_PRODUCT_REPORT = API_URL + "api/Category/GetListReportProduct?userCode=%s&brandCode=%s";
    public static final String LIST_DOCUMENT = API_URL + "api/category/GetListDocument?userCode=%s&visitDate=%s";
    /**
     * flagGet sits third, before custCode, so the customer code is the last argument.
     */
    public static final String LIST_REPORT_ORDER = API_URL + "api/Category/GetListOrder?userCode=%s&visitDate=%s&flagGet=%s&custCode=%s";
    public static final String LIST_REPORT_ORDER_DETAIL = API_URL + "api/Category/GetOrderDetail?userCode=%s&OrderCode=%s";
    /**
     * Shares its path with LOAD_DAYOFWORK but adds userCode and custCode; this one takes three
     * arguments (user, date, customer), while LOAD_DAYOFWORK takes only the date.
     */
    public static final String GET_DAYOFWORK = API_URL + "api/CategorySync/GetDayOfWork?userCode=%s&visitDate=%s&custCode=%s";
    /**
     * Same path as LOAD_KPI_OVERVIEW; the two differ only in the letter case of the query
     * parameter names.
     */
    public static final String GET_LIST_OVERVIEW = API_URL + "api/CategorySync/GetKPI_Overviews?salesmanCode=%s&visitDate=%s";
    public static final String API_POST_CASE = API_URL + "api/Category/InsertTableOM_Case";
    public static final String API_POST_LOG = API_URL + "api/Category/InsertLog";
    public static final String LIST_TEST_EXAM = API_URL + "api/category/GetListTestExam?userCode=%s&visitDate=%s";
    public static final String GET_CUSTOMER_SALE_INFO = API_URL + "api/category/GetCustomerSalesInfo?userCode=%s&CustCode=%s&visitDate=%s&shiftCode=%s";
    public static final String GET_LIST_PRODUCT_GIFT = API_URL + "api/category/GetListProductGift_v1?userCode=%s&custCode=%s&programCode=%s";
    /**
     * The hours value comes first and the date second.
     */
    public static final String CHECK_WORK_OUR = API_URL + "api/category/CheckWorkingTime_v1?hours=%s&date=%s";
    /**
     * Five arguments; the final one fills isCheckOut, after user, shift, customer and visit date.
     */
    public static final String CHECK_CICO = API_URL + "api/category/CheckCICO?userCode=%s&shiftCode=%s&custCode=%s&visitDate=%s&isCheckOut=%s";
    public static final String GET_PRODUCTS_NOT_SYNC_SF = API_URL + "api/category/GetListProductNotSync?userCode=%s&custCode=%s";
    public static final String API_CHECK_ACTIVE_PROMOTION = API_URL + "api/Category/CheckPromotionActive";
    public static final String CHECK_NEW_SCHEDULE = API_URL + "api/category/CheckNewSchedule";
    public static final String CHECK_ACTIVE_QR_CODE = API_URL + "api/category/CheckActiveScanQRCode?UserCode=%s&CpnyCode=%s&Method=%s";
    public static final String API_CHECK_QR_BRAVO = API_URL + "api/Category/CheckQRCode?qrCode=%s";
    public static final String API_GET_REPORT_NU = API_URL + "api/category/GetReportNu_v1?UserCode=%s";
    public static final String API_GET_REPORT_COUNT_STOCK = API_URL + "api/category/GetListReportCountStock?UserCode=%s&flagGet=%s";
    /**
     * This template and the next three take their arguments in different orders, so each call must
     * be matched to its own string rather than copied from a neighbour.
     */
    public static final String API_GET_PRODUCT_GROUP_STOCK = API_URL + "api/category/GetListProductGroupStock?UserCode=%s&CustCode=%s&CpnyCode=%s&VisitDate=%s&ShiftCode=%s";
    public static final String API_GET_PRODUCT_COUNTSTOCK_v1 = API_URL + "api/Category/GetListProductCountStock_v1?UserCode=%s&CustCode=%s&CpnyCode=%s&VisitDate=%s&ShiftCode=%s&ProductGroupCode=%s";
    /**
     * Order here is user, product group, company, visit date, with no customer code.
     */
    public static final String API_GET_REPORT_PRODUCT_STOCK = API_URL + "api/category/GetListReportProductCountStock?UserCode=%s&ProductGroupCode=%s&CpnyCode=%s&VisitDate=%s";
    /**
     * Company precedes customer here, the reverse of API_GET_PRODUCT_GROUP_STOCK.
     */
    public static final String API_GET_REPORT_PRODUCT_GROUP_STOCK = API_URL + "api/category/GetListReportProductGroupStock?UserCode=%s&CpnyCode=%s&CustCode=%s&VisitDate=%s";
    public static final String API_GET_REPORT_PROMOTION = API_URL + "api/category/GetListReportPromotion?UserCode=%s&CustCode=%s";
    public static final String GET_LIST_SAMPLING = API_URL + "api/Category/GetListSamplingProgram?UserCode=%s&CpnyCode=%s";
    /**
     * Six placeholders: user, company, created screen, phone, customer, sampling code.
     */
    public static final String GET_CHECK_EXIST_PHONE_SAMPLING = API_URL + "api/Category/CheckReceiveGiftPhone?UserCode=%s&CpnyCode=%s&CreatedScreen=%s&Phone=%s&CustCode=%s&SamplingCode=%s";
    public static final String GET_CHECK_OTP = API_URL + "api/Category/CheckOtpActive?UserCode=%s&CpnyCode=%s&OTP=%s&phone=%s";
    /**
     * Company code comes first here, ahead of the user code, unlike most templates in this table.
     */
    public static final String CHECK_ACTIVE_COUNTSTOCK = API_URL + "api/category/CheckCountStockActive_v1?cpnyCode=%s&userCode=%s&visitDate=%s&shiftCode=%s&custCode=%s";
    /**
     * No placeholders; it is used without String.format.
     */
    public static final String API_CHECK_ACTIVE_TIME = API_URL + "api/Category/CheckActiveTimeAndGPS_v3";
    public static final String API_CHECK_EXIST_QRCODE = API_URL + "api/Category/CheckExistQRCode?UserCode=%s&CpnyCode=%s&qrCode=%s";
    public static final String API_POST_CONSUMER = API_URL + "api/Category/InsertTableConsumer";
    /**
     * No placeholders; the address is used exactly as written.
     */
    public static final String API_POST_ALL_ORDER = API_URL + "api/Category/InsertFullOrder_v3";
    public static final String API_POST_CONSUMER_SAMPLING = API_URL + "api/Category/InsertSamplingConsumerInfo";
    public static final String API_POST_RATE_VISIT = API_URL + "api/Category/InsertTableRateVisit";

    /**
     * These paths spell the segment as categorysync in lowercase, unlike the CategorySync entries
     * further down; each string is sent exactly as written.
     */
    public static final String LOAD_CUSTOMER_GROUP = API_URL + "api/categorysync/GetTableCustomerGroup";
    public static final String LIST_ROUTE_DETAIL = API_URL + "api/categorysync/GetTableRouteDetail?Salesman=%s&VisitDate=%s";
    public static final String UPLOAD_CUSTOMER = API_URL + "api/categorysync/InsertTableCustomer";
    public static final String UPLOAD_CUSTOMER_IMAGE = API_URL + "api/categorysync/InsertCustomerImage";

    public static final String UPLOAD_ORDER = API_URL + "api/categorysync/InsertTableOrder";
    /**
     * Both this and the detail endpoint below take only the user code.
     */
    public static final String LOAD_ORDER = API_URL + "api/categorysync/GetTableOrder?UserCode=%s";
    public static final String LOAD_ORDER_DETAIL = API_URL + "api/categorysync/GetTableOrderDetail?UserCode=%s";
    public static final String UPLOAD_ORDER_DETAIL = API_URL + "api/categorysync/InsertTableOrderDetail";

    public static final String UPLOAD_OM_CHECKSYNC = API_URL + "api/categorysync/InsertOM_CheckSync";

    public static final String POST_EXAM_ANSWER = API_URL + "api/Category/InsertExamAnswer";
    public static final String POST_OM_ORDER_GIFT = API_URL + "api/Category/InsertTableOM_OrderGift";

    public static final String GET_TABLE_PRODUCT_GROUP = API_URL + "api/CategorySync/GetTableProductGroup?CpnyCode=%s";
    public static final String GET_UNIT_CONVERSION = API_URL + "api/CategorySync/GetTableUnitConversion";
    public static final String GET_TABLE_SALE_PRICE = API_URL + "api/CategorySync/GetTableSalesPrice?UserCode=%s";
    public static final String GET_TABLE_SALE_PRICE_APPLYFOR = API_URL + "api/CategorySync/GetTableSalesPriceApplyFor";
    public static final String GET_TABLE_DISPLAY_DETAIL = API_URL + "api/CategorySync/GetTableDisplayDetail";
    public static final String GET_TABLE_DISPLAY_HEADER = API_URL + "api/CategorySync/GetTableDisplayHeader";
    public static final String GET_TABLE_REASON = API_URL + "api/CategorySync/GetTableReason";
    public static final String GET_WHSELOC = API_URL + "api/CategorySync/GetTableWhseLoc";
    public static final String GET_TAX = API_URL + "api/CategorySync/GetTableTax";
    public static final String GET_CYCLE = API_URL + "api/CategorySync/GetTableSI_Cycle";
    public static final String GET_WEEK_CYCLE = API_URL + "api/CategorySync/GetTableSI_WeekCycle";
    /**
     * This endpoint and the next are separate addresses that differ only by the trailing 1 in the
     * path, so neither can stand in for the other.
     */
    public static final String UPLOAD_OM_NOORDER = API_URL + "api/CategorySync/InsertTableOM_NoOrder";
    public static final String UPLOAD_OM_NOORDER1 = API_URL + "api/CategorySync/InsertTableOM_NoOrder1";
    public static final String GET_CONFIGURATION = API_URL + "api/CategorySync/GetTableConfiguration";
    public static final String GET_OM_POSM_REGIST = API_URL + "api/CategorySync/GetTableOM_POSM_RegistStore";
    public static final String GET_TABLE_DISCOUNT = API_URL + "api/CategorySync/GetTableDiscount";
    public static final String GET_TABLE_SEQUENSE = API_URL + "api/CategorySync/GetTableDiscSeq";
    public static final String GET_TABLE_DISCBREAK = API_URL + "api/CategorySync/GetTableDiscBreak";
    public static final String GET_TABLE_DISC_FREEITEM = API_URL + "api/CategorySync/GetTableDiscFreeItem";
    public static final String GET_TABLE_DISC_ITEMS = API_URL + "api/CategorySync/GetTableDiscItem";
    public static final String GET_TABLE_DISC_ITEMS_CLASS = API_URL + "api/CategorySync/GetTableDiscItemClass";
    public static final String GET_TABLE_DISC_CUST = API_URL + "api/CategorySync/GetTableDiscCust";
    public static final String GET_TABLE_DISC_CUST_CLASS = API_URL + "api/CategorySync/GetTableDiscCustClass";
    public static final String GET_TABLE_DISC_COMPANY = API_URL + "api/CategorySync/GetTableDiscCpny";
    public static final String GET_TABLE_DISC_SETUP = API_URL + "api/CategorySync/GetTableOM_DiscSetup";
    /**
     * Takes the salesman code first and the current date second.
     */
    public static final String GET_CUST_NO_ORDER = API_URL + "api/CategorySync/GetCustNoOrder?SalesmanCode=%s&CurrentDate=%s";
    public static final String GET_RENEVUE_SALESMAN = API_URL + "api/CategorySync/GetRevenueSalesman?Salesman=%s&VisitDate=%s";
    public static final String GET_ITEM_SITE = API_URL + "api/CategorySync/getItemSite?Salesman=%s&VisitDate=%s";
    public static final String GET_CUSTOMER_INFO = API_URL + "api/CategorySync/GetCustomerInfoRevenue?Salesman=%s&VisitDate=%s";
    /**
     * Parameter names here are spelled salemancode and CustomerCode and are sent exactly as
     * written.
     */
    public static final String GET_ORDER_SALEMAN = API_URL + "api/CategorySync/GetOrderSaleman?salemancode=%s&CustomerCode=%s";
    public static final String GET_FREQUENCY = API_URL + "api/CategorySync/GetFrequencyStores";
    public static final String INSERT_FREQUENCY_NEW_CUST = API_URL + "api/CategorySync/InsertFrequencyNewCustomer";
    /**
     * Salesman code first, visit date second; LOAD_KPI_REPORT below takes the same pair in the
     * same order.
     */
    public static final String LOAD_KPI_OVERVIEW = API_URL + "api/CategorySync/GetKPI_Overviews?SalesmanCode=%s&VisitDate=%s";
    public static final String LOAD_KPI_REPORT = API_URL + "api/CategorySync/GetKPI_Reports?SalesmanCode=%s&VisitDate=%s";
    /**
     * Takes only the visit date, unlike GET_DAYOFWORK on the same path.
     */
    public static final String LOAD_DAYOFWORK = API_URL + "api/CategorySync/GetDayOfWork?VisitDate=%s";


    public static final String CHECK_VERSION = API_URL + "api/user/CheckVersion";
    /**
     * The single placeholder receives the login user name.
     */
    public static final String GET_USER_INFO = API_URL + "api/user/GetUserFullInfo?userName=%s";

    // ------------------------------ Add consumer from promotion--------------------------------------------
    public static final String GET_CUSTOMER_GIFT_CODE = API_URL + "api/Category/GetCustomerGiftCode?promotionCode=%s&phoneNumber=%s";
    /**
     * Same arguments as GET_CUSTOMER_GIFT_CODE (promotion code, then phone number) but a different
     * path.
     */
    public static final String GET_CUSTOMER_GIFT_CODE_ADD_CONS = API_URL + "api/Category/GetCustomerGiftCodeAddCons?promotionCode=%s&phoneNumber=%s";
    // -------------------------------------------------------------------------------------------------------

    // ----------------------------------------------TL------------------------------------------------------
    // Get list company user can access
    public static final String GET_LIST_COMPANY = API_URL + "api/Category/GetListCompany?userCode=%s";
    // Get TL Table Customer
    public static final String GET_TABLE_CUSTOMER_TL = API_URL + "api/Category/GetListCustomerTL?usercode=%s&visitDate=%s&routeId=%s&cpnyCode=%s&pgCode=%s";
    // Get list PG user can access
    public static final String GET_LIST_PG = API_URL + "api/Category/GetListPG?userCode=%s";
    // Get table Sales Mornitoring
    public static final String GET_SALES_TL = API_URL + "api/Category/GetSalesDuringDayTL?usercode=%s";
    // Get list of used brands
    public static final String GET_LIST_USED_BRAND = API_URL + "api/Category/GetListUsedBrand?userCode=%s";
    // ------------------------------------------------------------------------------------------------------

    // Lấy Danh sách chương trình Sale Force
    public static final String GET_LIST_SF_API = API_URL + "api/Category/GetListSFApi";
    // Get List Order From Sale Force
    public static final String GET_LIST_MOOZI_TRACKING = API_URL + "api/Product/GetOrderMooziTracking?UserCode=%s&CustCode=%s&FromDate=%s&ToDate=%s&Status=%s&shiftCode=%s";
    // Get Order Form Sale Force
    public static final String GET_MOOZI_ORDER = API_URL + "api/Product/GetOrderMooziTrackingWithCode?orderCode=%s&userCode=%s&custCode=%s&shiftCode=%s";
    // Update order Gift Status
    public static final String API_POST_ORDER_GIFT_STATUS = API_URL + "api/Product/UpdateStatusMooziOrder";

    // Get lead from Sale Force
    public static final String GET_LEAD_SF = API_URL + "api/SalesForce/GetLeadsFromSF?phone=%s";
    // Get account from Sale Force
    public static final String GET_ACCOUNT_SF = API_URL + "api/SalesForce/GetAccountFromSF?phone=%s";
    // Get last order date of a customer
    public static final String GET_LAST_ORDER_DATE_SF = API_URL + "api/SalesForce/GetLastOrderDate?customerId=%s";
    // Post convert lead to account
    public static final String POST_CONVERT_LEAD_SF = API_URL + "api/SalesForce/ConvertLeadToAccount";
    /**
     * Takes no placeholders, like POST_CONVERT_LEAD_SF above.
     */
    public static final String POST_CREATE_LEAD_SF = API_URL + "api/SalesForce/CreateLead";

    /**
     * Private and empty, so the table cannot be instantiated and is reached only through its
     * static fields.
     */
    private EndPoints() {}
}
