/*
 * Declares the Retrofit contract between the app and its maritime back end. Each abstract method
 * maps to one HTTP call, and Retrofit builds the implementation at runtime. Every call returns an
 * RxJava Observable that sends its request only when subscribed and emits the decoded body. That
 * body is wrapped in BaseResponse, with BaseListResponse inside it for the paged lists that take
 * page and limit. GET methods carry their arguments as query parameters, @FormUrlEncoded POSTs
 * send them as form fields, @Path fills a URL segment, and @Multipart methods upload files.
 * Retrofit omits null @Query and @Field values, so a nullable filter such as startTime passed as
 * null is simply absent from the request.
 */
package com.jalravex.fast.frame.fastlib.retrofit

import com.jalravex.daolib.entity.FriendEntity
import com.jalravex.daolib.entity.UserEntity
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.AccidentDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.AccidentListEntity
import com.jalravex.fast.frame.fastlib.entity.AddCruiseBasicEntity
import com.jalravex.fast.frame.fastlib.entity.ApplyDataEntity
import com.jalravex.fast.frame.fastlib.entity.AreaShipListEntity
import com.jalravex.fast.frame.fastlib.entity.BlackListEntity
import com.jalravex.fast.frame.fastlib.entity.BureauEntity
import com.jalravex.fast.frame.fastlib.entity.BusyIndexEntity
import com.jalravex.fast.frame.fastlib.entity.CertificationInputDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.CheckReportEntity
import com.jalravex.fast.frame.fastlib.entity.ClockInVerificationListEntity
import com.jalravex.fast.frame.fastlib.entity.ClockRecordListEntity
import com.jalravex.fast.frame.fastlib.entity.ConfirmDataEntity
import com.jalravex.fast.frame.fastlib.entity.CrewVerifyDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.CruiseEquipmentSearchEntity
import com.jalravex.fast.frame.fastlib.entity.CruiseRecordDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.CruiseRecordItemEntity
import com.jalravex.fast.frame.fastlib.entity.CruiseTaskItemEntity
import com.jalravex.fast.frame.fastlib.entity.CruiseTaskSearchEntity
import com.jalravex.fast.frame.fastlib.entity.DangerousDataQueryEntity
import com.jalravex.fast.frame.fastlib.entity.DeclareDangrousEntity
import com.jalravex.fast.frame.fastlib.entity.DeclareFluidHistoryEntity
import com.jalravex.fast.frame.fastlib.entity.DeclareSolidHistoryEntity
import com.jalravex.fast.frame.fastlib.entity.DefaultShipEntity
import com.jalravex.fast.frame.fastlib.entity.DictEntity
import com.jalravex.fast.frame.fastlib.entity.ElectronicPushEntity
import com.jalravex.fast.frame.fastlib.entity.FeedbackEntity
import com.jalravex.fast.frame.fastlib.entity.FluidDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.GoodsDataEntity
import com.jalravex.fast.frame.fastlib.entity.HomePortEntity
import com.jalravex.fast.frame.fastlib.entity.ISAreaEntity
import com.jalravex.fast.frame.fastlib.entity.ISSeamanEntity
import com.jalravex.fast.frame.fastlib.entity.InfoPublishDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.InfoPublishItemEntity
import com.jalravex.fast.frame.fastlib.entity.IsShipEntity
import com.jalravex.fast.frame.fastlib.entity.LoadTypeEntity
import com.jalravex.fast.frame.fastlib.entity.LocationDistanceEntity
import com.jalravex.fast.frame.fastlib.entity.MaintainRecordEntity
import com.jalravex.fast.frame.fastlib.entity.MapResEntity
import com.jalravex.fast.frame.fastlib.entity.MaritimeRegulationEntity
import com.jalravex.fast.frame.fastlib.entity.MileageEntity
import com.jalravex.fast.frame.fastlib.entity.PlatformPushEntity
import com.jalravex.fast.frame.fastlib.entity.PortEntity
import com.jalravex.fast.frame.fastlib.entity.RefuelRecordEntity
import com.jalravex.fast.frame.fastlib.entity.SeamanDataEntity
import com.jalravex.fast.frame.fastlib.entity.SeamanDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.SeamanIdConfirmEntity
import com.jalravex.fast.frame.fastlib.entity.SearchMainEntity
import com.jalravex.fast.frame.fastlib.entity.SearchResultDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.SearchResultOutEntity
import com.jalravex.fast.frame.fastlib.entity.ShipChangeHistoryEntity
import com.jalravex.fast.frame.fastlib.entity.ShipCrewVerifyEntity
import com.jalravex.fast.frame.fastlib.entity.ShipDangerousFluidEntity
import com.jalravex.fast.frame.fastlib.entity.ShipDangerousSolidEntity
import com.jalravex.fast.frame.fastlib.entity.ShipDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.ShipTypeEntity
import com.jalravex.fast.frame.fastlib.entity.SolidDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.StationEntity
import com.jalravex.fast.frame.fastlib.entity.TJListEntity
import com.jalravex.fast.frame.fastlib.entity.TJRemindEntity
import com.jalravex.fast.frame.fastlib.entity.TjListStateEntity
import com.jalravex.fast.frame.fastlib.entity.TjTrCjDjSlItemEntity
import com.jalravex.fast.frame.fastlib.entity.TjTrRwFpCxItemEntity
import com.jalravex.fast.frame.fastlib.entity.TjtrDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.TrackQueryEntity
import com.jalravex.fast.frame.fastlib.entity.UploadEntity
import com.jalravex.fast.frame.fastlib.entity.VerifyStationEntity
import com.jalravex.fast.frame.fastlib.entity.VersionEntity
import com.jalravex.fast.frame.fastlib.entity.VideoListEntity
import com.jalravex.fast.frame.fastlib.entity.ViolationDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.ViolationEntity
import com.jalravex.fast.frame.fastlib.entity.WeatherEntity

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface Api {
    /**
     * The companion's members are plain constants, not endpoints: Retrofit only proxies the
     * interface's abstract methods. The two values below are computed once, when the companion is
     * first initialized, so changing the system property after that has no effect on them.
     */
    companion object {
        /**
         * The value is built from the JVM system property "maritime.host", or from the literal
         * fallback when that property is unset. The address uses https on port 8999 under the
         * dh-biz-sys-web path. The trailing slash matters because Retrofit rejects a base URL that
         * does not end in "/". If this string is the base, a relative path such as
         * "api/login.json" lands under dh-biz-sys-web/. The upload paths that begin with "../"
         * step up one segment and land under dh-biz-marine-web/ on the same host and port.
         */
        val BASE_URL = "https://${System.getProperty("maritime.host", "203.0.113.1")}:8999/dh-biz-sys-web/"
        /**
         * Uses the same host lookup as BASE_URL but plain http on port 8888 with the root path.
         * Any change to the host property must therefore be read before first access for both
         * addresses to agree.
         */
        val BASE_MEDIA = "http://${System.getProperty("maritime.host", "203.0.113.1")}:8888/"
    }

    /**
     * 登录
     * @param phone String
     * @param pwd String
     */
        @FormUrlEncoded
        @POST("api/login.json")
        fun login(
                @Field("phone") phone: String,
                @Field("loginPwd") pwd: String,
                @Field("deviceId") deviceId: String,
                @Field("platform") platform: String,
                @Field("registrationId") registrationId: String
        ): Observable<BaseResponse<UserEntity>>

    /**
     * 退出登录
     * @return Observable<BaseResponse<String>>
     */
    @GET("logout.json")
    fun Logout(): Observable<BaseResponse<String>>

    /**
     * 手机注册发送验证码
     * @param phone String
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("api/sendSMS/crewuserRegisterSMS")
    fun getRegisterAuthCode(@Field("phoneNum") phone: String):
            Observable<BaseResponse<String>>

    /**
     * 手机忘记密码发送验证码
     * @param phone String
     * @return Observable<BaseResponse<String>>
     */
    @GET("api/sendSMS/crewuserForgetSMS")
    fun getAuthCodeForgetPwd(@Query("phone") phone: String):
            Observable<BaseResponse<String>>

    /**
     * 个人中心注册
     * @param idCard String
     * @param name String
     * @param rePwd String
     * @param phone String
     * @param pwd String
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("api/crewuser/register")
    fun register(
            @Field("crewIdnum") idCard: String,
            @Field("crewName") name: String,
            @Field("reloginPwd") rePwd: String,
            @Field("phoneNum") phone: String,
            @Field("code") authCode: String,
            @Field("loginPwd") pwd: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 个人中心忘记密码
     * @param phone String
     * @param authCode String
     * @param pwd String
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("api/crewuser/forgetMM")
    fun forgetPwd(
            @Field("phone") phone: String,
            @Field("code") authCode: String,
            @Field("loginPwd") pwd: String,
            @Field("reloginPwd") rePwd: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 事故登记列表，根据时间段查询
     * @param startTime String
     * @param endTime String
     * @param accidentType String
     * @return Observable<BaseResponse<BaseListResponse<AccidentListEntity>>>
     */
    @GET("base/mapAccidentSpotMark/getAccidentByPage")
    fun accidentList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("accidentType") accidentType: String?,
            @Query("startTimeStr") startTime: String?,
            @Query("endTimeStr") endTime: String?
    ):
            Observable<BaseResponse<BaseListResponse<AccidentListEntity>>>

    /**
     * 事故等级字典列表
     * @return Observable<BaseResponse<ArrayList<DictEntity>>>
     */
    @GET("base/dic/14")
    fun accidentType():
            Observable<BaseResponse<ArrayList<DictEntity>>>

    /**
     * 新增事故
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/mapAccidentSpotMark/add")
    fun addAccident(
            @Field("accidentType") accidentType: String,
            @Field("reportPerson") reportPerson: String,
            @Field("phone") phone: String,
            @Field("startTimeStr") startTime: String,
            @Field("place") place: String,
            @Field("lng") lng: String,
            @Field("lat") lat: String,
            @Field("causeAccident") details: String,
            @Field("video") video: String?,
            @Field("image") images: String,
            @Field("feedback") feedback: String,
            @Field("isCheck") isCheck: Int
    ):
            Observable<BaseResponse<String>>

    /**
     * 巡航任务录入 搜索候选列表
     * @param name String
     * @return Observable<BaseResponse<ArrayList<CruiseTaskSearchEntity>>>
     */
    @GET("base/cruiseMissionFormulation/findTen")
    fun cruiseTaskInputSearch(
            @Query("name") name: String?
    ):
            Observable<BaseResponse<ArrayList<CruiseTaskSearchEntity>>>

    /**
     * 巡航任务录入 根据时间段、巡航任务名称查询
     * @param startTime String?
     * @param endTime String?
     * @param taskName String?
     * @return Observable<BaseResponse<BaseListResponse<CruiseTaskItemEntity>>>
     */
    @GET("base/cruiseMissionFormulation/findByPage")
    fun cruiseTaskList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?,
            @Query("taskName") taskName: String?
    ):
            Observable<BaseResponse<BaseListResponse<CruiseTaskItemEntity>>>

    /**
     * 新增巡航任务录入信息
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/cruiseMissionFormulation/add")
    fun addCruiseTask(
            @Field("cruisingFrequency") cruiseFrequency: String?,
            @Field("cruisingType") cruiseType: String?,
            @Field("effectiveCruisingTimes") effectiveCruisingTimes: String?,
            @Field("formulatingUnit") formulatingUnit: String?,
            @Field("planners") planner: String?,
            @Field("taskName") taskName: String?,
            @Field("taskStartTime") startTime: String?,
            @Field("taskEndTime") endTime: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 巡航设备录入 搜搜候选列表
     * @param equipmentName String
     * @return Observable<BaseResponse<ArrayList<CruiseEquipmentSearchEntity>>>
     */
    @GET("base/cruiseEquipmentManage/findTen")
    fun cruiseEquipmentInputSearch(
            @Query("equipmentName") equipmentName: String?
    ):
            Observable<BaseResponse<ArrayList<CruiseEquipmentSearchEntity>>>

    /**
     * 新增巡航违法信息
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/cruiseIllegalInformation/add")
    fun addCruiseViolation(
            @Field("cnName") shipName: String?,
            @Field("partyPerson") people: String?,
            @Field("violationDescription") description: String?,
            @Field("phone") phone: String?,
            @Field("crId") crId: String?,
            @Field("remarks") remarks: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 新增巡航基础录入处理后信息
     * @return Observable<BaseResponse<AddCruiseBasicEntity>>
     */
    @FormUrlEncoded
    @POST("base/cruisingRecord/add")
    fun addCruiseBasic(
            @Field("taskName") taskName: String,
            @Field("cruisingType") cruiseType: String,
            @Field("cruiseEquipment") cruiseEquipment: String,
            @Field("meteorologicalWater") meteorologicalWater: String,
            @Field("cruising") cruiser: String,
            @Field("crew") seaman: String,
            @Field("numberLow") numberLow: String,
            @Field("cruisingStartingPoint") cruisingStartingPoint: String,
            @Field("cruisingEndingPoint") cruisingEndingPoint: String,
            @Field("taskStartTime") taskStartTime: String,
            @Field("taskEndTime") taskEndTime: String,
            @Field("cruisingMileage") cruisingMileage: String,
            @Field("cruiseRange") cruiseRange: String,
            @Field("cruiseTask") cruiseTask: String,
            @Field("cruiseWater") cruiseWater: String,
            @Field("cruiseSummary") cruiseSummary: String,
            @Field("id") id: String?
    ):
            Observable<BaseResponse<AddCruiseBasicEntity>>

    /**
     * 新增巡航附件录入处理后信息
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/cruiseAccessories/add")
    fun addCruiseAnnex(
            @Field("pictureAddress") pictureAddress: String?,
            @Field("videoAddress") videoAddress: String?,
            @Field("crId") crId: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 巡航记录详情
     * @param id String?
     * @return Observable<BaseResponse<CruiseRecordDetailsEntity>>
     */
    @GET("base/cruisingRecord/findById")
    fun cruiseRecordDetails(
            @Query("id") id: String?
    ):
            Observable<BaseResponse<CruiseRecordDetailsEntity>>

    /**
     * 巡航记录列表 根据时间、任务名称、巡航类型、巡航人员
     * @param startTime String?
     * @param endTime String?
     * @param taskName String?
     * @param cruisingType String?
     * @param searchData String?
     * @return Observable<BaseResponse<BaseListResponse<CruiseRecordItemEntity>>>
     */
    @GET("base/cruisingRecord/findByPage")
    fun cruiseRecordList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?,
            @Query("taskName") taskName: String?,
            @Query("cruisingType") cruisingType: String?,
            @Query("cruising") searchData: String?
    ):
            Observable<BaseResponse<BaseListResponse<CruiseRecordItemEntity>>>

    /**
     * 巡航设备列表
     * @return Observable<BaseResponse<ArrayList<CruiseEquipmentSearchEntity>>>
     */
    @GET("base/cruiseEquipmentManage/findByType")
    fun equipmentList(
            @Query("equipmentType") type: String?,
            @Query("equipmentName") name: String?
    ):
            Observable<BaseResponse<ArrayList<CruiseEquipmentSearchEntity>>>

    /**
     * 根据关键字搜索船舶
     * @param shipName String?
     * @return Observable<BaseResponse<ArrayList<IsShipEntity>>>
     */
    @GET("base/shipIndex/findShipList")
    fun shipInputSearch(
            @Query("shipName") shipName: String?
    ):
            Observable<BaseResponse<ArrayList<IsShipEntity>>>

    /**
     * 根据关键字搜索针对我船可报告的反馈海事
     * @param data String?
     * @return Observable<BaseResponse<BaseListResponse<ISSeamanEntity>>>
     */
    @GET("api/crewuser/findByPage")
    fun seamanIS(
            @Query("limit") limit: Int,
            @Query("code") data: String?
    ):
            Observable<BaseResponse<BaseListResponse<ISSeamanEntity>>>

    /**
     * 船舶所属地区列表
     * @return Observable<BaseResponse<ArrayList<ISAreaEntity>>>
     */
    @GET("base/shipIndex/findCity")
    fun getIsAreaList(): Observable<BaseResponse<ArrayList<ISAreaEntity>>>

    /**
     * 根据时间和地区区分的我的船舶列表
     * @param startTime String
     * @param endTime String
     * @param cityName String
     * @return Observable<BaseResponse<BaseListResponse<AreaShipListEntity>>>
     */
    @GET("base/shipIndex/findCityShip")
    fun areaShiplist(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?,
            @Query("cityName") cityName: String?
    ):
            Observable<BaseResponse<BaseListResponse<AreaShipListEntity>>>

    /**
     * 船舶船籍港
     * @param data String
     * @return Observable<BaseResponse<ArrayList<HomePortEntity>>>
     */
    @GET("base/shipIndex/findShipHomePort")
    fun homePort(
            @Query("itemNameCn") data: String?
    ):
            Observable<BaseResponse<ArrayList<HomePortEntity>>>

    /**
     * 添加船舶所需船类型
     * @param data String
     * @return Observable<BaseResponse<ArrayList<ShipTypeEntity>>>
     */
    @GET("base/shipIndex/findShipType")
    fun shipType(
            @Query("smallTypeName") data: String?
    ):
            Observable<BaseResponse<ArrayList<ShipTypeEntity>>>


    /**
     * 添加船舶界面/修改船舶界面
     * @param nameCn String
     * @param nameEn String
     * @param shipCode String
     * @param nineCode String
     * @param length String
     * @param width String
     * @param depth String
     * @param shipType String
     * @param totalTon String
     * @param netTon String
     * @param deadWeightTon String
     * @param phone String
     * @param portId String
     * @param isShipRelation Int
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/shipIndex/addShip")
    fun addNewShip(
            @Field("cnName") nameCn: String?,
            @Field("enName") nameEn: String?,
            @Field("cbsbh") shipCode: String?,
            @Field("mmsi") nineCode: String?,
            @Field("length") length: String?,
            @Field("width") width: String?,
            @Field("depth") depth: String?,
            @Field("shipType") shipType: String?,
            @Field("gt") totalTon: String?,
            @Field("nt") netTon: String?,
            @Field("dwt") deadWeightTon: String?,
            @Field("phone") phone: String?,
            @Field("homePortCode") portId: String?,
            @Field("isShipRelation") isShipRelation: Int
    ):
            Observable<BaseResponse<String>>

    /**
     * 事故登记详情
     * @return Observable<BaseResponse<AccidentDetailsEntity>>
     */
    @GET("base/mapAccidentSpotMark/{id}")
    fun accidentDetails(
            @Path("id") accidentId: String
    ):
            Observable<BaseResponse<AccidentDetailsEntity>>

    /**
     * 信息发布列表
     * @return Observable<BaseResponse<BaseListResponse<InfoPublishItemEntity>>>
     */
    @GET("base/message/getMessageByPage")
    fun infoPublishList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("messageType") messageType: String?,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?
    ):
            Observable<BaseResponse<BaseListResponse<InfoPublishItemEntity>>>


    /**
     * 附近资源
     * @param searchData String
     * @param lon Double
     * @param lat Double
     * @param distance Double
     * @param resType String?
     * @return Observable<BaseResponse<SearchResultOutEntity>>
     */
    @FormUrlEncoded
    @POST("vresmanage/findVResManage")
    fun search(
            @Field("keys") searchData: String,
            @Field("lon") lon: Double,
            @Field("lat") lat: Double,
            @Field("distance") distance: Double,
            @Field("resType") resType: String?
    ):
            Observable<BaseResponse<SearchResultOutEntity>>

    /**
     * 近期搜索列表
     * @param page Int
     * @param limit Int
     * @return Observable<BaseResponse<BaseListResponse<SearchMainEntity>>>
     */
    @FormUrlEncoded
    @POST("vresmanage/findResourceByPage")
    fun searchHistory(
            @Field("page") page: Int,
            @Field("limit") limit: Int
    ):
            Observable<BaseResponse<BaseListResponse<SearchMainEntity>>>

    /**
     * 搜索结果详情
     * @param id String?
     * @return Observable<BaseResponse<SearchResultDetailsEntity>>
     */
    @GET("vresmanage/findVResManageOne")
    fun searchResultDetails(
            @Query("resId") id: String?,
            @Query("lon") lon: String?,
            @Query("lat") lat: String?
    ):
            Observable<BaseResponse<SearchResultDetailsEntity>>

    /**
     * 添加搜索记录
     * @param resourceName String
     * @param resourceType String
     * @param geom String
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("vresmanage/addResource")
    fun addSearchHistory(
            @Field("resourceName") resourceName: String?,
            @Field("resourceType") resourceType: String?,
            @Field("lon") lon: String?,
            @Field("lat") lat: String?,
            @Field("appGeom") appGeom: String?,
            @Field("geom") geom: String?,
            @Field("resId") id: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 信息发布详情
     * @param infoId String
     * @return Observable<BaseResponse<InfoPublishDetailsEntity>>
     */
    @GET("base/message/{guid}")
    fun infoPublishDetails(
            @Path("guid") infoId: String
    ):
            Observable<BaseResponse<InfoPublishDetailsEntity>>

    /**
     * 发布信息类型
     * @return Observable<BaseResponse<ArrayList<DictEntity>>>
     */
    @GET("base/dic/15")
    fun infoType():
            Observable<BaseResponse<ArrayList<DictEntity>>>

    /**
     * 新增信息发布
     * @param infoType String
     * @param infoTitle String
     * @param linkPeople String
     * @param linkPhone String
     * @param startDate String
     * @param endDate String
     * @param detailedDescription String
     * @param pictureAddr String
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/message/add")
    fun addInfoPublish(
            @Field("messageType") infoType: String,
            @Field("messageTitle") infoTitle: String,
            @Field("releaseUser") linkPeople: String,
            @Field("linkPhone") linkPhone: String,
            @Field("startTime") startDate: String,
            @Field("endTime") endDate: String,
            @Field("detailedDescription") detailedDescription: String,
            @Field("pictureAddr") pictureAddr: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 后勤保障维修 根据设备名称、设备类型查询维修记录列表
     * @return Observable<BaseResponse<BaseListResponse<MaintainRecordEntity>>>
     */
    @GET("base/accountMaritimeRepair/findByPage")
    fun maintainRecordList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("equipmentName") equipmentName: String?,
            @Query("equipmentType") equipmentType: String?
    ):
            Observable<BaseResponse<BaseListResponse<MaintainRecordEntity>>>

    /**
     * 新增维修记录录入
     * @param equipmentType String
     * @param equipmentName String
     * @param sendTime String
     * @param sendPerson String
     * @param repairFees String
     * @param repairshop String
     * @param repairperson String
     * @param repairphone String
     * @param faultdesc String
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/accountMaritimeRepair/addOrUpdate")
    fun addMaintainRecord(
            @Field("amrId") id: String?,//新增传null,修改传id
            @Field("equipmentType") equipmentType: String?,
            @Field("equipmentName") equipmentName: String?,
            @Field("equipmentId") equipmentId: String?,
            @Field("equipmentNum") equipmentNum: String?,
            @Field("sendTime") sendTime: String?,
            @Field("sendPerson") sendPerson: String?,
            @Field("repairCost") repairFees: String?,
            @Field("repairShop") repairshop: String?,
            @Field("repairPerson") repairperson: String?,
            @Field("repairPhone") repairphone: String?,
            @Field("faultDesc") faultdesc: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 后勤保障加油 根据设备名称、设备类型查询加油记录列表
     * @param page Int
     * @param limit Int
     * @param equipmentName String?
     * @param equipmentType String?
     * @return Observable<BaseResponse<BaseListResponse<RefuelRecordEntity>>>
     */
    @GET("base/accountMaritimeRefueling/findByPage")
    fun refuelRecordList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("equipmentName") equipmentName: String?,
            @Query("equipmentType") equipmentType: String?
    ):
            Observable<BaseResponse<BaseListResponse<RefuelRecordEntity>>>

    /**
     * 新增加油记录录入
     * @param equipmentType String
     * @param equipmentName String
     * @param refuelingtime String
     * @param refuelingplace String
     * @param amount String
     * @param unitprice String
     * @param oiltype String
     * @param totalamount String
     * @param refuelingperson String
     * @param remark String
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/accountMaritimeRefueling/addOrUpdate")
    fun addRefuelRecord(
            @Field("amrId") id: String?,//新增传null,修改传id
            @Field("equipmentType") equipmentType: String?,
            @Field("equipmentName") equipmentName: String?,
            @Field("equipmentId") equipmentId: String?,
            @Field("equipmentNum") equipmentNum: String?,
            @Field("refuelingTime") refuelingtime: String?,
            @Field("refuelingPlace") refuelingplace: String?,
            @Field("amount") amount: String?,
            @Field("unitPrice") unitprice: String?,
            @Field("oilType") oiltype: String?,
            @Field("totalAmount") totalamount: String?,
            @Field("refuelingPerson") refuelingperson: String?,
            @Field("note") remark: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 船员审核
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/assistantCheck/check")
    fun verifyCrew(
            @Field("shipId") shipId: String?,
            @Field("checkResult") checkResult: Int, //1合格，0不合格
            @Field("isTellUser") isTellUser: Int //1是，2否
    ):
            Observable<BaseResponse<String>>

    /**
     * 船员审核详情
     * @return Observable<BaseResponse<CrewVerifyDetailsEntity>>
     */
    @GET("base/assistantCheck/findAssistant")
    fun crewVerifyDetails(
            @Query("shipId") shipId: String?,
            @Query("guid") guid: String?
    ):
            Observable<BaseResponse<CrewVerifyDetailsEntity>>

    /**
     * 船员审核列表
     * @return Observable<BaseResponse<BaseListResponse<ShipCrewVerifyEntity>>>
     */
    @GET("base/assistantCheck/findByPage")
    fun shipCrewVerifyList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?,
            @Query("checkResult") checkResult: String?,
            @Query("code") code: String?
    ):
            Observable<BaseResponse<BaseListResponse<ShipCrewVerifyEntity>>>

    /**
     * 港口列表
     * @param portName String
     * @return Observable<BaseResponse<ArrayList<PortEntity>>>
     */
    @FormUrlEncoded
    @POST("base/resPort/findResPortByShipId")
    fun portList(
            @Field("portName") portName: String
    ):
            Observable<BaseResponse<ArrayList<PortEntity>>>

    /**
     * 工作站列表
     * @return Observable<BaseResponse<ArrayList<StationEntity>>>
     */
    @GET("base/resWorkStation/resWorkStationList")
    fun stationList():
            Observable<BaseResponse<ArrayList<StationEntity>>>

    /**
     * 身份字典列表
     * @param type Int
     * @return Observable<BaseResponse<ArrayList<DictEntity>>>
     */
    @FormUrlEncoded
    @POST("base/dicParentId")
    fun identityList(
            @Field("code") type: Int
    ):
            Observable<BaseResponse<ArrayList<DictEntity>>>

    /**
     * 申请工作站
     * @param shipId String
     * @param stationId String
     * @return Observable<BaseResponse<VerifyStationEntity>>
     */
    @FormUrlEncoded
    @POST("base/resWorkStation/applyWorkStation")
    fun verifyStation(
            @Field("shipId") shipId: String,
            @Field("wsId") stationId: String
    ):
            Observable<BaseResponse<VerifyStationEntity>>

    /**
     * 打卡
     * @param lat Double
     * @param lon Double
     * @param shipId String
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/assistantPunchclock/clock")
    fun clock(
            @Field("crewuserLat") lat: Double,
            @Field("crewuserLon") lon: Double,
            @Field("shipId") shipId: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 打卡位置距离
     * @param lat Double
     * @param lon Double
     * @param shipId String
     * @return Observable<BaseResponse<LocationDistanceEntity>>
     */
    @FormUrlEncoded
    @POST("base/assistantPunchclock/findDistance")
    fun locationDistance(
            @Field("crewuserLat") lat: Double,
            @Field("crewuserLon") lon: Double,
            @Field("shipId") shipId: String
    ):
            Observable<BaseResponse<LocationDistanceEntity>>

    /**
     * 打卡核验列表
     * @param shipName String
     * @return Observable<BaseResponse<ArrayList<ClockInVerificationListEntity>>>
     */
    @FormUrlEncoded
    @POST("base/assistantPunchclock/findAssistantPunchclockList")
    fun clockInVerificationList(
            @Field("shipName") shipName: String
    ):
            Observable<BaseResponse<ArrayList<ClockInVerificationListEntity>>>

    /**
     * 打卡记录列表
     * @param shipName String
     * @return Observable<BaseResponse<BaseListResponse<ClockRecordListEntity>>>
     */
    @FormUrlEncoded
    @POST("base/assistantPunchclock/findAssistantPunchclockBypage")
    fun clockRecordList(
            @Field("page") page: Int,
            @Field("limit") limit: Int,
            @Field("shipName") shipName: String
    ):
            Observable<BaseResponse<BaseListResponse<ClockRecordListEntity>>>

    /**
     * 反馈列表
     * @return Observable<BaseResponse<BaseListResponse<FeedbackEntity>>>
     */
    @GET("base/sysCrewuserQuestion/findByPage")
    fun feedbackList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?
    ):
            Observable<BaseResponse<BaseListResponse<FeedbackEntity>>>

    /**
     * 反馈
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/sysCrewuserQuestion/add")
    fun feedback(
            @Field("id") id: String?,
            @Field("submitContent") feedbackContent: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 海事法规
     * @return Observable<BaseResponse<ArrayList<MaritimeRegulationEntity>>>
     */
    @GET("base/maritimeLawsRelease/findMaritimeLawsRelease")
    fun maritimeRegulations():
            Observable<BaseResponse<ArrayList<MaritimeRegulationEntity>>>

    /**
     * 根据类型查询字典列表
     * @param type Int
     * @return Observable<BaseResponse<ArrayList<DictEntity>>>
     */
    @GET("base/dic/{type}")
    fun getDictList(
            @Path("type") type: Int
    ):
            Observable<BaseResponse<ArrayList<DictEntity>>>

    /**
     * 手工下载文件，流模式
     * @param url
     */
    @GET
    @Streaming
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    //文件上传
    @Multipart
    @POST("../dh-biz-marine-web/api/upload/android")
    fun uploadFile(@Part file: MultipartBody.Part): Observable<BaseResponse<ArrayList<UploadEntity>>>

    /**
     * This overload of uploadFile takes a bare RequestBody instead of a MultipartBody.Part, so the
     * part's name and file name come from the annotation string. Retrofit places that string
     * inside the Content-Disposition header's quoted name. The embedded quotes close the name
     * early and append a file name, so the header reads as a form-data part named picture with
     * file name picture.jpg. The Content-Type of the part comes from the RequestBody's own media
     * type. It posts to the same upload path as the other two upload methods, and all three decode
     * the same list of UploadEntity results.
     */
    @Multipart
    @POST("../dh-biz-marine-web/api/upload/android")
    fun uploadFile(@Part("picture\"; fileName=\"picture.jpg") file: RequestBody):
            Observable<BaseResponse<ArrayList<UploadEntity>>>

    //多文件上传
    @Multipart
    @POST("../dh-biz-marine-web/api/upload/android")
    fun uploadFiles(@PartMap maps: Map<String, @JvmSuppressWildcards RequestBody>):
            Observable<BaseResponse<ArrayList<UploadEntity>>>

    /**
     * 名录我的好友
     * @return Observable<BaseResponse<ArrayList<FriendEntity>>>
     */
    @GET("base/crewuserFriends/crewuserFriendsList")
    fun friends():
            Observable<BaseResponse<ArrayList<FriendEntity>>>

    /**
     * 添加我的好友列表
     * @return Observable<BaseResponse<ArrayList<FriendEntity>>>
     */
    @FormUrlEncoded
    @POST("base/crewuserFriends/seachFriendsList")
    fun addFriendList(
            @Field("phoneNum") phone: String
    ):
            Observable<BaseResponse<ArrayList<FriendEntity>>>

    /**
     * 添加好友
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/crewuserFriends/addCrewuserFriends")
    fun addFriend(
            @Field("scuId") id: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 待同意的好友申请列表
     * @return Observable<BaseResponse<ArrayList<FriendEntity>>>
     */
    @GET("base/crewuserFriends/waitingAgreedFriendsList")
    fun addMeFriendList():
            Observable<BaseResponse<ArrayList<FriendEntity>>>

    /**
     * 添加我的好友列表-同意拒绝
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/crewuserFriends/addFriends")
    fun agreeOrRefuse(
            @Field("scufId") id: String,
            @Field("type") type: Int//是否同意 0拒绝，1同意并添加
    ):
            Observable<BaseResponse<String>>

    /**
     * 电子进销货
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/accountCrewRefueling/addAccountCrewRefueling")
    fun addRefuel(
            @Field("shipName") shipName: String,
            @Field("shipId") shipId: String,
            @Field("cbsbh") shipCode: String,
            @Field("amount") refuelVolume: String,
            @Field("createTime") createTime: String,
            @Field("createUser") creator: String,
            @Field("note") remark: String,
            @Field("oilType") refuelType: String,
            @Field("refuelingPlace") refuelAddress: String,
            @Field("refuelingTime") refuelTime: String,
            @Field("totalAmount") totalMoney: String,
            @Field("unitPrice") refuelPrice: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 电子进销货
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/accountCrewReport/add")
    fun checkReport(
            @Field("shipName") shipName: String?,
            @Field("shipId") shipId: String?,
            @Field("cbsbh") cbsbh: String?,
            @Field("goodsName") goodsName: String?,
            @Field("reportTime") reportTime: String?,
            @Field("endPort") endPort: String?,
            @Field("startPort") startPort: String?,
            @Field("note") note: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 电子进销货
     * @return Observable<BaseResponse<BaseListResponse<CheckReportEntity>>>
     */
    @GET("base/accountCrewReport/findByPage")
    fun checkReportList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?
    ):
            Observable<BaseResponse<BaseListResponse<CheckReportEntity>>>

    /**
     * 信息中心-海行快讯
     */
    @GET("base/realtimeWeatherMessage/findWeatherMessage")
    fun weather(
            @Query("citynm") cityName: String?
    ):
            Observable<BaseResponse<WeatherEntity>>

    /**
     * 信息中心-指挥调度-视频监控
     */
    @GET("base/resVideoMonitor/findByPage")
    fun videoList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("name") name: String?,
            @Query("createUnitName") createUnitName: String?
    ):
            Observable<BaseResponse<BaseListResponse<VideoListEntity>>>

    /**
     * 信息中心-指挥调度-视频监控所属单位
     */
    @GET("base/resVideoMonitor/findBoardList")
    fun videoBureauList():
            Observable<BaseResponse<ArrayList<BureauEntity>>>

    /**
     * 移动办证-普通登记业务
     * 获取流水号
     */
    @FormUrlEncoded
    @POST("base/generalRegistrationAcceptance/applyIndexSeries")
    fun applyData(
            @Field("shipId") shipId: String
    ):
            Observable<BaseResponse<ApplyDataEntity>>

    /**
     * 移动办证-普通登记业务
     * 获取船员账号信息
     */
    @GET("api/crewuser/findUserIsCheck")
    fun confirmData():
            Observable<BaseResponse<ConfirmDataEntity>>

    /**
     * 移动办证-普通登记业务
     * 申请查验
     */
    @FormUrlEncoded
    @POST("base/generalRegistrationAcceptance/addGeneralInspectionApply")
    fun applyVerify(
            @Field("shipId") shipId: String,//船舶ID
            @Field("applyConfirmPhone") phone: String,//申请人确认电话
            @Field("testDate") testDate: String,//查验时间-日期
            @Field("testTime") verifyTime: String,//查验时间-时间段
            @Field("wsId") stationId: String,//工作站ID
            @Field("wsName") stationName: String//工作站名称
    ):
            Observable<BaseResponse<String>>

    /**
     * 移动办证-普通登记业务
     * 普通登记业务列表-时间排序
     */
    @GET("base/generalRegistrationAcceptance/findByPage")
    fun tjtrCjdjslList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,//申请开始时间
            @Query("endTime") endTime: String?,//申请结束时间
            @Query("acceptState") acceptState: String?,//受理状态0未受理,122受理代录
            @Query("certificationState") certificationState: String?,//0未完成；1已完成
            @Query("testResult") testResult: String?//同意作业1，不同意作业/需要整改2，需要审批作业3，同意代录作业12，不同意代录作业/待审批13
    ):
            Observable<BaseResponse<BaseListResponse<TjTrCjDjSlItemEntity>>>

    /**
     * 移动办证-普通登记业务
     * 普通登记业务列表-时间排序
     */
    @GET("base/generalRegistrationAcceptance/findByPageByssId")
    fun tjtrRwfpcxlList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,//申请开始时间
            @Query("endTime") endTime: String?,//申请结束时间
            @Query("testState") testState: String?,//查验状态，已查验4/未查验3
            @Query("testResult") testResult: String?//非必填，不同意作业/需要整改2,同意作业1,需要审批作业/待审批3,同意代录作业12
    ):
            Observable<BaseResponse<BaseListResponse<TjTrRwFpCxItemEntity>>>


    /**
     * 移动办证-普通登记业务
     * 普通登记业务详情
     */
    @GET("base/generalRegistrationAcceptance/findGeneralInspectionApply")
    fun tjtrDetails(
            @Query("id") id: String?//申请表id
    ):
            Observable<BaseResponse<TjtrDetailsEntity>>

    /**
     * 移动办证-普通登记业务
     * 普通登记业务任务分配详情
     */
    @GET("base/generalRegistrationAcceptance/findGeneralInspectionApply")
    fun tjtrRwfpDetails(
            @Query("id") id: String?//申请表id
    ):
            Observable<BaseResponse<TjtrDetailsEntity>>

    /**
     * 移动办证-普通登记业务
     * 普通登记业务撤销申请
     */
    @FormUrlEncoded
    @POST("base/generalRegistrationAcceptance/revocationGIA")
    fun cancelAppointment(
            @Field("id") id: String//申请表id
    ):
            Observable<BaseResponse<String>>

    /**
     * 移动办证-普通登记业务
     * 普通登记业务撤销申请
     */
    @FormUrlEncoded
    @POST("base/generalRegistrationAcceptance/revocationGIA")
    fun backoutTJTR(
            @Field("id") tjId: String,//申请表id
            @Field("causeReason") reason: String//驳回原因
    ):
            Observable<BaseResponse<String>>

    /**
     * 移动办证-普通登记业务
     * 普通登记业务指定验船师
     */
    @FormUrlEncoded
    @POST("base/generalSurveyor/assignGeneralSurveyor")
    fun designationSurveyor(
            @Field("graId") tjtrId: String?,//申请表id
            @Field("ssId") surveyorId: String?//验船师id
    ):
            Observable<BaseResponse<String>>

    /**
     * 普通登记业务
     * 普通登记业务查验审批
     */
    @FormUrlEncoded
    @POST("base/generalRegistrationAcceptance/findIndexSeriesList")
    fun tjRemindList(
            @Field("shipName") searchData: String
    ):
            Observable<BaseResponse<ArrayList<TJRemindEntity>>>

    /**
     * 普通登记业务
     * 普通登记业务列表
     */
    @FormUrlEncoded
    @POST("base/generalRegistrationAcceptance/findGeneralInspectionApplyByPage")
    fun tjList(
            @Field("page") page: Int,
            @Field("limit") limit: Int,
            @Field("shipName") shipName: String
    ):
            Observable<BaseResponse<BaseListResponse<TJListEntity>>>

    /**
     * 普通登记业务
     * 普通登记业务状态字典
     */
    @GET("base/dic/7")
    fun tjListState():
            Observable<BaseResponse<ArrayList<TjListStateEntity>>>

    /**
     * 普通登记业务
     * 普通登记业务验船师审批
     */
    @FormUrlEncoded
    @POST("base/generalRegistrationAcceptance/inspect")
    fun surveyorCheck(
            @Field("id") id: String?,
            @Field("resultReason") resultReason: String?,//不同意作业原因
            @Field("testResult") testResult: String?//同意作业、同意代录作业传1，不同意作业/需要整改传2，不同意代录/待审批传13
    ):
            Observable<BaseResponse<String>>

    /**
     * 普通登记业务
     * 普通登记业务船代验船师评价
     */
    @FormUrlEncoded
    @POST("base/generalRegistrationAcceptance/appraiseGeneralInspectionApply")
    fun evaluateTJTR(
            @Field("id") id: String,//id
            @Field("crewSurveyorArrval") jssddpj: Int,//验船师到达评价
            @Field("crewSurveyorReady") jssjyzlpj: Int,//验船师做好准备工作
            @Field("crewSurveyorComprehensiveEvaluation") jsszhpj: Int,//验船师综合评价
            @Field("crewSurveyorFelling") jsszh: String//验船师综合评语
    ):
            Observable<BaseResponse<String>>

    /**
     * 普通登记业务
     * 普通登记业务验船师评价
     */
    @FormUrlEncoded
    @POST("base/generalRegistrationAcceptance/evaluate")
    fun surveyorEvaluation(
            @Field("id") id: String?,//id
            @Field("surveyorComprehensiveEvaluation") surveyorComprehensiveEvaluation: String?,//验船师综合评价
            @Field("surveyorShipownerArrval") surveyorShipownerArrval: String?,//验船师到达评价
            @Field("surveyorShipownerReady") surveyorShipownerReady: String?,//验船师作业准备评价
            @Field("surveyorFelling") surveyorFelling: String?//验船师综合评语
    ):
            Observable<BaseResponse<String>>

    /**
     * 海图资源
     * 海图资源列表
     */
    @GET("base/dicHszyClass/findDicHszyClassList")
    fun mapResList():
            Observable<BaseResponse<ArrayList<MapResEntity>>>

    /**
     * 船舶管理
     * 船舶黑名单查询
     */
    @GET("base/shipBlacklist/findByPage")
    fun blackList(
            @Query("searchKey") searchKey: String?,
            @Query("page") page: Int?,
            @Query("limit") limit: Int?
    ):
            Observable<BaseResponse<BaseListResponse<BlackListEntity>>>

    /**
     * 根据时间、船舶姓名查询已处理/未处理的处罚列表
     * @param startTime String
     * @param endTime String
     * @return Observable<BaseResponse<BaseListResponse<ViolationEntity>>>
     */
    @GET("base/elecResultViolation/findByPage")
    fun violationList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?,
            @Query("shipName") shipName: String?
    ):
            Observable<BaseResponse<BaseListResponse<ViolationEntity>>>

    /**
     * 处罚录入详情查询
     * @return Observable<BaseResponse<ViolationDetailsEntity>>
     */
    @GET("base/elecResultViolation/findElecResultViolation")
    fun violationDetails(
            @Query("id") id: String?
    ):
            Observable<BaseResponse<ViolationDetailsEntity>>

    /**
     * 处罚录入处理
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/elecResultViolation/dispose")
    fun handleViolation(
            @Field("id") id: String?,
            @Field("processDetails") processDetails: String?,
            @Field("processResult") processResult: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 轨迹查询
     * @return Observable<BaseResponse<ArrayList<TrackQueryEntity>>>
     */
    @GET("base/historyTrack/findHistoryTrack")
    fun trackQuery(
            @Query("shipId") shipId: String?,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?
    ):
            Observable<BaseResponse<ArrayList<TrackQueryEntity>>>

    /**
     * 里程查询
     * @return Observable<BaseResponse<MileageEntity>>
     */
    @GET("base/historyTrack/findDistance")
    fun mileageQuery(
            @Query("shipId") shipId: String?,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?
    ):
            Observable<BaseResponse<MileageEntity>>

    /**
     * 应急处理--工作站忙闲度
     * @param stationId String?
     * @param date String?
     * @return Observable<BaseResponse<BusyIndexEntity>>
     */
    @GET("base/resWorkStation/findBusyIndex")
    fun BusyIndex(
            @Query("wsId") stationId: String?,
            @Query("time") date: String?
    ):
            Observable<BaseResponse<BusyIndexEntity>>

    /**
     * 个人中心-我的国籍
     * @return Observable<BaseResponse<CertificationInputDetailsEntity>>
     */
    @GET("api/crewuser/findUser")
    fun certificationInputDetails():
            Observable<BaseResponse<CertificationInputDetailsEntity>>

    /**
     * 个人中心-我的国籍-船员证件图片上传
     * @return Observable<BaseResponse<SeamanIdConfirmEntity>>
     */
    @FormUrlEncoded
    @POST("base/crewuserCertificate/isCrewCertification")
    fun certificationInputUpload(
            @Field("crewName") name: String,
            @Field("crewIdnum") idCard: String,
            @Field("affiliatedCompany") belongCompany: String?,
            @Field("legalIdentity") legalIdentity: String?,
            @Field("crewType") seamanIdentity: String,
            @Field("isShipper") fellowShip: Int,//从船：0，非从船：1
            @Field("idcardFacesidePath") imgIdFront: String,
            @Field("idcardOthersidePath") imgIdVerso: String,
            @Field("crewTypeCertificatePath") imgLEC: String?,
            @Field("legalNum") captainNumber: String?
    ):
            Observable<BaseResponse<SeamanIdConfirmEntity>>

    /**
     * 船员身份确认
     * @param idCardNum String
     * @return Observable<BaseResponse<SeamanIdConfirmEntity>>
     */
    @FormUrlEncoded
    @POST("base/crewuserCertificate/isCrewCertification")
    fun confirmSeamanId(
            @Field("sfzhm") idCardNum: String
    ):
            Observable<BaseResponse<SeamanIdConfirmEntity>>

    /**
     * 船员资料确认-认证通过
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/crewuserCertificate/passCrewCertification")
    fun confirmPassSeamanData(
            @Field("xm") name: String,
            @Field("sfzhm") idNum: String,
            @Field("srzy") suitableMajor: String,
            @Field("srzymc") suitableMajorName: String,
            @Field("srdj") suitableClass: String,
            @Field("srdjmc") suitableClassName: String,
            @Field("srzw") suitableJob: String,
            @Field("srzwmc") suitableJobName: String,
            @Field("zslj") credentialUrl: String,
            @Field("zshm") credentialNum: String,
            @Field("qfjg") signOrgan: String,
            @Field("qfrq") signDate: String,
            @Field("jzrq") endDate: String,
            @Field("isShipper") followShip: Int,
            @Field("crewType") identity: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 船员资料确认-认证未通过
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/crewuserCertificate/notPassCrewCertification")
    fun confirmNotPassSeamanData(
            @Field("xm") name: String,
            @Field("sfzhm") idNum: String,
            @Field("srzy") suitableMajor: String,
            @Field("srzymc") suitableMajorName: String,
            @Field("srdj") suitableClass: String,
            @Field("srdjmc") suitableClassName: String,
            @Field("srzw") suitableJob: String,
            @Field("srzwmc") suitableJobName: String,
            @Field("zslj") credentialUrl: String,
            @Field("zshm") credentialNum: String,
            @Field("qfjg") signOrgan: String,
            @Field("qfrq") signDate: String,
            @Field("jzrq") endDate: String,
            @Field("isShipper") followShip: Int,
            @Field("crewType") identity: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 管理人员身份确认
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/crewuserCertificate/isAdministrator")
    fun confirmMgr(
            @Field("sfzhm") idNum: String,
            @Field("xm") name: String,
            @Field("crewType") identity: String,
            @Field("isShipper") followShip: Int,
            @Field("idcardFacesidePath") idCardFront: String,
            @Field("idcardOthersidePath") idCardBack: String,
            @Field("crewTypeCertificatePath") otherImgUrls: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 其他人员身份确认
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/crewuserCertificate/isOther")
    fun confirmOther(
            @Field("sfzhm") idNum: String,
            @Field("xm") name: String,
            @Field("isShipper") followShip: Int,
            @Field("idcardFacesidePath") idCardFront: String,
            @Field("idcardOthersidePath") idCardBack: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 适任专业字典
     * @return Observable<BaseResponse<ArrayList<DictEntity>>>
     */
    @GET("base/dic/9")
    fun seamanConfirmDictSRZY():
            Observable<BaseResponse<ArrayList<DictEntity>>>

    /**
     * 适任等级字典
     * @return Observable<BaseResponse<ArrayList<DictEntity>>>
     */
    @GET("base/dic/10")
    fun seamanConfirmDictSRDJ():
            Observable<BaseResponse<ArrayList<DictEntity>>>

    /**
     * 适任职务字典
     * @return Observable<BaseResponse<ArrayList<DictEntity>>>
     */
    @GET("base/dic/11")
    fun seamanConfirmDictSRZW():
            Observable<BaseResponse<ArrayList<DictEntity>>>

    /**
     * 船员资料
     * @param id String?
     * @return Observable<BaseResponse<SeamanDataEntity>>
     */
    @GET("api/crewuser/findCreuser")
    fun seamanData(
            @Query("scuId") id: String?
    ):
            Observable<BaseResponse<SeamanDataEntity>>

    /**
     * 移动办证--我的国籍
     * @return Observable<BaseResponse<SeamanDetailsEntity>>
     */
    @GET("api/crewuser/findUserMsg")
    fun seamanDetails():
            Observable<BaseResponse<SeamanDetailsEntity>>

    /**
     * 查询船舶信息
     * @param shipCode String
     * @return Observable<BaseResponse<ShipDetailsEntity>>
     */
    @GET("base/shipIndex/shipMsg")
    fun shipDetails(
            @Query("cbsbh") shipCode: String
    ):
            Observable<BaseResponse<ShipDetailsEntity>>

    /**
     * 获取默认船舶
     * @return Observable<BaseResponse<DefaultShipEntity>>
     */
    @GET("base/crewuserShips/findDefault")
    fun getDefaultShip():
            Observable<BaseResponse<DefaultShipEntity>>

    /**
     * 设置默认船舶
     * @param scsId String
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/crewuserShips/setDefault")
    fun setDefaultShip(
            @Field("scsId") scsId: String
    ):
            Observable<BaseResponse<String>>

    /**
     * 船舶变更历史
     * @param page Int
     * @param limit Int
     * @param shipId String
     * @param startTime String
     * @param endTime String
     * @return Observable<BaseResponse<BaseListResponse<ShipChangeHistoryEntity>>>
     */
    @GET("base/sysCrewuserChangeShipmsg/findByPage")
    fun shipChangeHistory(
            @Query("page") page: Int?,
            @Query("limit") limit: Int?,
            @Query("shipId") shipId: String?,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?
    ):
            Observable<BaseResponse<BaseListResponse<ShipChangeHistoryEntity>>>

    /**
     * 船舶信息变更
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/sysCrewuserChangeShipmsg/add")
    fun shipChange(
            @Field("changeType") changeType: Int,
            @Field("newValue") changeData: String,
            @Field("shipZsPicAddr") imgUrl: String,
            @Field("shipId") shipId: String?,
            @Field("identifier") departmentNum: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 获取电子推送类型
     * @return Observable<BaseResponse<ArrayList<DictEntity>>>
     */
    @GET("base/dic/12")
    fun electronicPushType():
            Observable<BaseResponse<ArrayList<DictEntity>>>

    /**
     * 电子/平台推送记录
     * @param page Int
     * @param limit Int
     * @param startTime String
     * @param endTime String
     * @param sendType String
     * @return Observable<BaseResponse<BaseListResponse<ElectronicPushEntity>>>
     */
    @GET("base/msgElecSend/MsgElecSendByPage")
    fun electronicPushList(
            @Query("page") page: Int?,
            @Query("limit") limit: Int?,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?,
            @Query("sendType") sendType: String?
    ):
            Observable<BaseResponse<BaseListResponse<ElectronicPushEntity>>>


    /**
     * 获取平台推送类型
     * @return Observable<BaseResponse<ArrayList<DictEntity>>>
     */
    @GET("base/dic/8")
    fun platformPushType():
            Observable<BaseResponse<ArrayList<DictEntity>>>

    /**
     * 电子/平台推送记录
     * @param page Int
     * @param limit Int
     * @param startTime String
     * @param endTime String
     * @param sendType String
     * @return Observable<BaseResponse<BaseListResponse<PlatformPushEntity>>>
     */
    @GET("base/msgPlatformSend/MsgPlatformSendByPage")
    fun platformPushList(
            @Query("page") page: Int?,
            @Query("limit") limit: Int?,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?,
            @Query("sendType") sendType: String?
    ):
            Observable<BaseResponse<BaseListResponse<PlatformPushEntity>>>

    /**
     * 装载类型字典
     * @return Observable<BaseResponse<ArrayList<LoadTypeEntity>>>
     */
    @GET("base/dic/5")
    fun loadType():
            Observable<BaseResponse<ArrayList<LoadTypeEntity>>>

    /**
     * 危险品申报-申报录入
     * @param num String
     * @return Observable<BaseResponse<ArrayList<GoodsDataEntity>>>
     */
    @FormUrlEncoded
    @POST("base/dangerousGoodsList/findListByNum")
    fun dangerousNumList(
            @Field("num") num: String
    ):
            Observable<BaseResponse<ArrayList<GoodsDataEntity>>>

    /**
     * 危险品申报-申报录入
     * @param name String
     * @return Observable<BaseResponse<ArrayList<GoodsDataEntity>>>
     */
    @FormUrlEncoded
    @POST("base/dangerousGoodsList/findListByNameDesc")
    fun goodsNameList(
            @Field("nameDesc") name: String
    ):
            Observable<BaseResponse<ArrayList<GoodsDataEntity>>>

    /**
     * 危险品申报-申报录入
     * @param classCode String
     * @return Observable<BaseResponse<ArrayList<GoodsDataEntity>>>
     */
    @FormUrlEncoded
    @POST("base/dangerousGoodsList/findListByClassCode")
    fun goodsTypeList(
            @Field("classCode") classCode: String
    ):
            Observable<BaseResponse<ArrayList<GoodsDataEntity>>>

    /**
     * 危险品申报-液体货物申报
     * @param shipName String 船舶名称
     * @param nationality String 国籍：1：本国，2：外国
     * @param departurePort String 出发港
     * @param declarePort String 申报港
     * @param identifier String 呼号/识别号
     * @param permitDangerousChemicals String 是否持有DangerousChemicals：1：是，2：否
     * @param declarePortId String 申报港ID
     * @param arrivalTime String 到达时间
     * @param voyageNo String 航次号码
     * @param departureBerth String 出发泊位
     * @param loadingTime String 装货时间
     * @param emergencyName String 紧急联系人姓名
     * @param emergencyPhone String 紧急联系人电话号码
     * @param emergencyFax String 紧急联系人传真号码
     * @param emergencyEmail String 紧急联系人电子邮件
     * @param master String 船长
     * @param certificateNo String 证书号
     * @param crudeWashing Int 是否熟悉原油洗舱：1：是，2：否
     * @param disposalTons String 残油残液吨数总量
     * @param gasFreeing Int 是否采取扫气等措施：1：是，2：否
     * @param inputCollector String 输入新的容量/未浸水贮备压载水总量
     * @param manager String 船舶经理人
     * @param tankWashing Int 是否用水洗舱：1：是，2：否
     * @param tankWashingDetergent Int 是否用洗涤剂洗舱：1：是，2：否
     * @param shipId String 船舶ID
     * @param declareList String 拟装载货物/申报水生物种
     * @param declareWater String 申报压载水量/处理用量
     * @param img1 String 防污证书/询价单，传图片本地路径/null
     * @param img2 String 适航证书/提单，传图片本地路径/null
     * @param img3 String 货物申报，传图片本地路径/null
     * @param img4 String 载货清单，传图片本地路径/null
     * @param img5 String 适装证书，传图片本地路径/null
     * @param img6 String 其他证书，传图片本地路径/null
     * @param inOrOutPort Int 进出境/进境：1，出境：2
     * @param signatureUrl String 签字
     */
    @FormUrlEncoded
    @POST("base/orgGoodsLiquidsDeclare/addOrgGoodsLiquidsDeclare")
    fun declareFluid(
            @Field("shipName") shipName: String,
            @Field("nationality") nationality: String,
            @Field("departurePort") departurePort: String,
            @Field("declarePort") declarePort: String,
            @Field("identifier") identifier: String,
            @Field("permitDangerousChemicals") permitDangerousChemicals: String,
            @Field("declarePortId") declarePortId: String,
            @Field("arrivalTime") arrivalTime: String,
            @Field("voyageNo") voyageNo: String,
            @Field("departureBerth") departureBerth: String,
            @Field("loadingTime") loadingTime: String,
            @Field("emergencyName") emergencyName: String,
            @Field("emergencyPhone") emergencyPhone: String,
            @Field("emergencyFax") emergencyFax: String,
            @Field("emergencyEmail") emergencyEmail: String,
            @Field("master") master: String,
            @Field("certificateNo") certificateNo: String,
            @Field("crudeWashing") crudeWashing: Int,
            @Field("disposalTons") disposalTons: String,
            @Field("gasFreeing") gasFreeing: Int,
            @Field("inputCollector") inputCollector: String,
            @Field("manager") manager: String,
            @Field("tankWashing") tankWashing: Int,
            @Field("tankWashingDetergent") tankWashingDetergent: Int,
            @Field("shipId") shipId: String,
            @Field("declareList") declareList: String,
            @Field("declareWater") declareWater: String,
            @Field("shipOilPreventionCertificate") img1: String?,
            @Field("shipAirworthinessCertificate") img2: String?,
            @Field("goodsDeclaration") img3: String?,
            @Field("loadingList") img4: String?,
            @Field("shipFitCertificate") img5: String?,
            @Field("shipOtherCertificate") img6: String?,
            @Field("inOrOutPort") inOrOutPort: Int,
            @Field("signatureUrl") signatureUrl: String
    ):
            Observable<BaseResponse<DeclareDangrousEntity>>

    /**
     * 危险品申报--液体货物申报--签名结果回调
     * @param shipName
     * @param nationality
     * @param departurePort
     * @param declarePort
     * @param identifier
     * @param permitDangerousChemicals
     * @param departureBerth
     * @param loadingTime
     * @param emergencyName
     * @param emergencyPhone
     * @param emergencyFax
     * @param emergencyEmail
     * @param master
     * @param certificateNo
     * @param crudeWashing
     * @param disposalTons
     * @param gasFreeing
     * @param inputCollector
     * @param manager
     * @param tankWashing
     * @param tankWashingDetergent
     * @param declareList
     * @param declareWater
     * @param img1
     * @param img2
     * @param img3
     * @param img4
     * @param img5
     * @param img6
     * @param signatureUrl
     * @return Observable<BaseResponse<DeclareDangrousEntity>>
     */
    @FormUrlEncoded
    @POST("base/orgGoodsLiquidsDeclare/findImg")
    fun getFluidSignImg(
            @Field("shipName") shipName: String,
            @Field("nationality") nationality: String,
            @Field("departurePort") departurePort: String,
            @Field("declarePort") declarePort: String,
            @Field("identifier") identifier: String,
            @Field("permitDangerousChemicals") permitDangerousChemicals: String,
            @Field("arrivalTime") arrivalTime: String,
            @Field("voyageNo") voyageNo: String,
            @Field("departureBerth") departureBerth: String,
            @Field("loadingTime") loadingTime: String,
            @Field("emergencyName") emergencyName: String,
            @Field("emergencyPhone") emergencyPhone: String,
            @Field("emergencyFax") emergencyFax: String,
            @Field("emergencyEmail") emergencyEmail: String,
            @Field("master") master: String,
            @Field("certificateNo") certificateNo: String,
            @Field("crudeWashing") crudeWashing: Int,
            @Field("disposalTons") disposalTons: String,
            @Field("gasFreeing") gasFreeing: Int,
            @Field("inputCollector") inputCollector: String,
            @Field("manager") manager: String,
            @Field("tankWashing") tankWashing: Int,
            @Field("tankWashingDetergent") tankWashingDetergent: Int,
            @Field("shipId") shipId: String,
            @Field("declareList") declareList: String,
            @Field("declareWater") declareWater: String,
            @Field("shipOilPreventionCertificate") img1: String?,
            @Field("shipAirworthinessCertificate") img2: String?,
            @Field("goodsDeclaration") img3: String?,
            @Field("loadingList") img4: String?,
            @Field("shipFitCertificate") img5: String?,
            @Field("shipOtherCertificate") img6: String?,
            @Field("inOrOutPort") inOrOutPort: Int,
            @Field("signatureUrl") signatureUrl: String
    ):
            Observable<BaseResponse<DeclareDangrousEntity>>

    /**
     * 危险品申报-液体货物申报-最近一次申报
     * @param shipId String
     * @return Observable<BaseResponse<DeclareFluidHistoryEntity>>
     */
    @GET("base/orgGoodsLiquidsDeclare/findnNewestOne")
    fun declareFluidHistory(
            @Query("shipId") shipId: String
    ):
            Observable<BaseResponse<DeclareFluidHistoryEntity>>

    /**
     * 危险品申报-固体货物申报
     * @param shipName String 船舶名称
     * @param nationality String 国籍：1：本国，2：外国
     * @param departurePort String 出发港
     * @param declarePort String 申报港
     * @param identifier String 呼号/识别号
     * @param permitDangerousChemicals String 是否持有DangerousChemicals：1：是，2：否
     * @param declarePortId String 申报港ID
     * @param arrivalTime String 到达时间
     * @param voyageNo String 航次号码
     * @param departureBerth String 出发泊位
     * @param loadingTime String 装货时间
     * @param emergencyName String 紧急联系人姓名
     * @param emergencyPhone String 紧急联系人电话号码
     * @param emergencyFax String 紧急联系人传真号码
     * @param emergencyEmail String 紧急联系人电子邮件
     * @param master String 船长
     * @param certificateNo String 证书号
     * @param shipId String 船舶ID
     * @param items String 固体货物申报信息
     * @param img1 String 防污证书/询价单，传图片本地路径/null
     * @param img2 String 适航证书/提单，传图片本地路径/null
     * @param img3 String 货物申报，传图片本地路径/null
     * @param img4 String 载货清单，传图片本地路径/null
     * @param img5 String 适装证书，传图片本地路径/null
     * @param img6 String 其他证书，传图片本地路径/null
     * @param inOrOutPort Int 进出境/进境：1，出境：2
     * @param signatureUrl String 签字
     */
    @FormUrlEncoded
    @POST("base/orgGoodsPackagedDeclare/addOrgGoodsPackagedDeclare")
    fun declareSolid(
            @Field("shipName") shipName: String,
            @Field("nationality") nationality: String,
            @Field("departurePort") departurePort: String,
            @Field("declarePort") declarePort: String,
            @Field("identifier") identifier: String,
            @Field("permitDangerousChemicals") permitDangerousChemicals: String,
            @Field("declarePortId") declarePortId: String,
            @Field("arrivalTime") arrivalTime: String,
            @Field("voyageNo") voyageNo: String,
            @Field("departureBerth") departureBerth: String,
            @Field("loadingTime") loadingTime: String,
            @Field("emergencyName") emergencyName: String,
            @Field("emergencyPhone") emergencyPhone: String,
            @Field("emergencyFax") emergencyFax: String,
            @Field("emergencyEmail") emergencyEmail: String,
            @Field("master") master: String,
            @Field("certificateNo") certificateNo: String,
            @Field("shipId") shipId: String,
            @Field("orgGoodsPackagedDeclareList") items: String,
            @Field("shipOilPreventionCertificate") img1: String?,
            @Field("shipAirworthinessCertificate") img2: String?,
            @Field("goodsDeclaration") img3: String?,
            @Field("loadingList") img4: String?,
            @Field("shipFitCertificate") img5: String?,
            @Field("shipOtherCertificate") img6: String?,
            @Field("inOrOutPort") inOrOutPort: Int,
            @Field("signatureUrl") signatureUrl: String
    ):
            Observable<BaseResponse<DeclareDangrousEntity>>

    /**
     * 危险品申报--固体货物申报--签名结果回调
     * @param shipName
     * @param nationality
     * @param departurePort
     * @param declarePort
     * @param identifier
     * @param permitDangerousChemicals
     * @param departureBerth
     * @param loadingTime
     * @param emergencyName
     * @param emergencyPhone
     * @param emergencyFax
     * @param emergencyEmail
     * @param master
     * @param certificateNo
     * @param items
     * @param img1
     * @param img2
     * @param img3
     * @param img4
     * @param img5
     * @param img6
     * @param signatureUrl
     * @return Observable<BaseResponse<DeclareDangrousEntity>>
     */
    @FormUrlEncoded
    @POST("base/orgGoodsPackagedDeclare/findImg")
    fun getSolidImg(
            @Field("shipName") shipName: String,
            @Field("nationality") nationality: String,
            @Field("departurePort") departurePort: String,
            @Field("declarePort") declarePort: String,
            @Field("identifier") identifier: String,
            @Field("permitDangerousChemicals") permitDangerousChemicals: String,
            @Field("arrivalTime") arrivalTime: String,
            @Field("voyageNo") voyageNo: String,
            @Field("departureBerth") departureBerth: String,
            @Field("loadingTime") loadingTime: String,
            @Field("emergencyName") emergencyName: String,
            @Field("emergencyPhone") emergencyPhone: String,
            @Field("emergencyFax") emergencyFax: String,
            @Field("emergencyEmail") emergencyEmail: String,
            @Field("master") master: String,
            @Field("certificateNo") certificateNo: String,
            @Field("shipId") shipId: String,
            @Field("orgGoodsPackagedDeclareList") items: String,
            @Field("shipOilPreventionCertificate") img1: String?,
            @Field("shipAirworthinessCertificate") img2: String?,
            @Field("goodsDeclaration") img3: String?,
            @Field("loadingList") img4: String?,
            @Field("shipFitCertificate") img5: String?,
            @Field("shipOtherCertificate") img6: String?,
            @Field("inOrOutPort") inOrOutPort: Int,
            @Field("signatureUrl") signatureUrl: String
    ):
            Observable<BaseResponse<DeclareDangrousEntity>>


    /**
     * 危险品申报-固体货物申报-最近一次申报
     * @param shipId String
     * @return Observable<BaseResponse<DeclareSolidHistoryEntity>>
     */
    @GET("base/orgGoodsPackagedDeclare/findnNewestOne")
    fun declareSolidHistory(
            @Query("shipId") shipId: String
    ):
            Observable<BaseResponse<DeclareSolidHistoryEntity>>

    /**
     * 危险品申报-液体货物申报-变更申报/作废申报/提交申报/取消申报
     * @param status Int 状态 1：通过 2：不通过 5：变更申报 6：作废申报 7：提交申报 8：取消申报
     * @param id String id
     * @param remark String 备注
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/orgGoodsLiquidsDeclare/isApproval")
    fun passRejectFluidApply(
            @Field("status") status: Int,
            @Field("ogldId") id: String?,
            @Field("remark") remark: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 危险品申报-固体货物申报-变更申报/作废申报/提交申报/取消申报
     * @param status Int 状态 1：通过 2：不通过 5：变更申报 6：作废申报 7：提交申报 8：取消申报
     * @param id String id
     * @param remark String 备注
     * @return Observable<BaseResponse<String>>
     */
    @FormUrlEncoded
    @POST("base/orgGoodsPackagedDeclare/isApproval")
    fun passRejectSolidApply(
            @Field("status") status: Int,
            @Field("ogldId") id: String?,
            @Field("remark") remark: String?
    ):
            Observable<BaseResponse<String>>

    /**
     * 品申报 根据时间、船舶姓名、申报状态、查询已处理/未处理的申报记录列表
     * @param startTime String
     * @param endTime String
     * @return Observable<BaseResponse<BaseListResponse<ShipDangerousSolidEntity>>>
     */
    @GET("base/orgGoodsPackagedDeclare/findPackagedDeclareByPage")
    fun solidDangerousList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?,
            @Query("isAudit") isAudit: String?,
            @Query("code") shipName: String?
    ):
            Observable<BaseResponse<BaseListResponse<ShipDangerousSolidEntity>>>

    /**
     * 品申报 根据时间、船舶姓名、申报状态、查询已处理/未处理的申报记录列表
     * @param startTime String
     * @param endTime String
     * @return Observable<BaseResponse<BaseListResponse<ShipDangerousFluidEntity>>>
     */
    @GET("base/orgGoodsLiquidsDeclare/findLiquidsDeclareByPage")
    fun fluidDangerousList(
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("startTime") startTime: String?,
            @Query("endTime") endTime: String?,
            @Query("isAudit") isAudit: String?,
            @Query("code") shipName: String?
    ):
            Observable<BaseResponse<BaseListResponse<ShipDangerousFluidEntity>>>

    /**
     * 危险品申报-固体货物申报查询
     * @param id String
     * @return Observable<BaseResponse<SolidDetailsEntity>>
     */
    @FormUrlEncoded
    @POST("base/orgGoodsPackagedDeclare/findPackagedDeclareDetails")
    fun solidDetails(
            @Field("id") id: String
    ):
            Observable<BaseResponse<SolidDetailsEntity>>


    /**
     * 危险品申报-液体货物申报查询
     * @param id String
     * @return Observable<BaseResponse<FluidDetailsEntity>>
     */
    @FormUrlEncoded
    @POST("base/orgGoodsLiquidsDeclare/findLiquidsDeclare")
    fun fluidDetails(
            @Field("id") id: String
    ):
            Observable<BaseResponse<FluidDetailsEntity>>

    /**
     * 是否有权引用危险品申报
     * @return Observable<BaseResponse<String>>
     */
    @GET("api/crewuser/isWhpsb")
    fun canDangerousDeclare():
            Observable<BaseResponse<String>>

    /**
     * 查询船员是否拥有移动办证权限
     * @return Observable<BaseResponse<String>>
     */
    @GET("api/crewuser/isTjtr")
    fun canTjtr():
            Observable<BaseResponse<String>>

    /**
     * 根据关键字筛选危险品搜索结果
     * @param searchKey String?
     * @return Observable<BaseResponse<BaseListResponse<DangerousDataQueryEntity>>>
     */
    @GET("base/orgDangerousGoodsType/findByPage")
    fun dangerousDataQuery(
            @Query("searchKey") searchKey: String?,
            @Query("page") page: Int?,
            @Query("limit") limit: Int?
    ):
            Observable<BaseResponse<BaseListResponse<DangerousDataQueryEntity>>>

    /**
     * 辅助录入版本检测更新
     * @return Observable<BaseResponse<VersionEntity>>
     */
    @GET("base/appVersion/version?appType=2&sysType=3")
    fun verifyUpdate():
            Observable<BaseResponse<VersionEntity>>

}
