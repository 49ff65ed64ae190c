/*
 * Maps a resource type string to the mipmap icon used to draw that type. Matching is exact and
 * case-sensitive, over a fixed set of "res_" keys. Each key selects the drawable of the same name.
 * Any type not listed, including an empty string, keeps the marine pump ship icon set as the
 * default, so a caller always gets one of these ids.
 */
package com.quaroren.maritime.util

import com.quaroren.maritime.R

object ResUtil {

    /**
     * 根据类型选择对应的资源图标
     *
     * */
    fun getResIdForType(type: String): Int {
        // This is the fallback for unmatched types, since matching is exact; for example,
        // "RES_PORT" or "res_unknown" both return this icon.
        var resId = R.mipmap.res_marine_pump_ship
        // This when is a statement, so a type with no branch leaves resId as it is instead of
        // failing. For example, "res_port" assigns R.mipmap.res_port.
        when (type) {
            "res_safe_operation_zone" -> {//安全作业区
                resId = R.mipmap.res_safe_operation_zone
            }
            "res_anchorage" -> {//锚地
                resId = R.mipmap.res_anchorage
            }
            "res_berth" -> {
                //码头 泊位
                resId = R.mipmap.res_berth
            }
            "res_wharf" -> {//码头
                resId = R.mipmap.res_wharf
            }
            "res_dangerous_chemical_wharf" -> {//危化品码头
                resId = R.mipmap.res_dangerous_chemical_wharf
            }
            "res_ferry" -> {//渡口
                resId = R.mipmap.res_ferry
            }
            "res_maritime_bureau" -> {//海事局
                resId = R.mipmap.res_maritime_bureau
            }
            "res_marine_station" -> {//海事处
                resId = R.mipmap.res_marine_station
            }
            "res_marine_department" -> {//海事处
                // This key shares its label with res_marine_station, but each of the two keys
                // still selects its own drawable.
                resId = R.mipmap.res_marine_department
            }
            "res_tourist_spots" -> {//旅游景点
                resId = R.mipmap.res_tourist_spots
            }
            "res_tourist_wharf" -> {//旅游码头
                resId = R.mipmap.res_tourist_wharf
            }
            "res_cross_section" -> {//断面
                resId = R.mipmap.res_cross_section
            }
            "res_key_waters" -> {//重点水域
                resId = R.mipmap.res_key_waters
            }
            "res_bridge" -> {//桥梁
                resId = R.mipmap.res_bridge
            }
            "res_video_monitor" -> {//视频监控
                resId = R.mipmap.res_video_monitor
            }
            "res_work_station" -> {//工作站
                resId = R.mipmap.res_work_station
            }
            "res_ais_base_station" -> {//AIS基站
                resId = R.mipmap.res_ais_base_station
            }
            "res_vhf_base_station" -> {//VHF基站
                resId = R.mipmap.res_vhf_base_station
            }
            "res_gas_station" -> {//油气中转站
                resId = R.mipmap.res_gas_station
            }
            "res_marine_pump_ship" -> {//加油船
                // This branch yields the same id as the default, so dropping it would not change
                // the result.
                resId = R.mipmap.res_marine_pump_ship
            }
            "res_shipyard" -> {//船厂
                resId = R.mipmap.res_shipyard
            }
            "res_navigable_hole" -> {//通航孔
                resId = R.mipmap.res_navigable_hole
            }
            "res_water_pipeline" -> {//水下管线
                resId = R.mipmap.res_water_pipeline
            }
            "res_shallow_area" -> {//浅滩
                resId = R.mipmap.res_shallow_area
            }
            "res_central_line_waterway" -> {//中心线水道
                resId = R.mipmap.res_central_line_waterway
            }
            "res_navigationlock" -> {//船闸
                resId = R.mipmap.res_navigationlock
            }
            "res_linkage_unit" -> {//联动机组
                resId = R.mipmap.res_linkage_unit
            }
            "res_shoal" -> {//碍航物
                resId = R.mipmap.res_shoal
            }
            "res_emergency_equipment" -> {//应急装备
                resId = R.mipmap.res_emergency_equipment
            }
            "res_port" -> {//港口
                resId = R.mipmap.res_port
            }
            "res_water_intakeandoutlet" -> {//取排水口
                resId = R.mipmap.res_water_intakeandoutlet
            }
            "res_emergency_team" -> {//应急队伍
                resId = R.mipmap.res_emergency_team
            }
            "res_emergency_expert" -> {//应急专家
                resId = R.mipmap.res_emergency_expert
            }
        }
        // The result is either the matched icon or, when no branch ran, the default assigned
        // before the when.
        return resId
    }
}
