package com.quaroren.maritime.entity

/**
 * @function 适任法规
 */
class SeamanRegulationEntity
