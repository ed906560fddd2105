/*
 * Provides two fixed lists of graph data types: heating and cooling states, and heating energy
 * sums split by gas or electricity and by heating or hot water.
 */
package com.dordatix.graph.constant

import com.dordatix.graph.models.input.GraphDataType
import com.google.common.collect.ImmutableList

/**
 * The getter rebuilds the list on every access, so compare contents rather than references.
 */
public val HeatingAndCoolingTypes: ImmutableList<GraphDataType>
    get() = ImmutableList.of<GraphDataType>(
            GraphDataType.SumBoilerOff(),
            GraphDataType.SumBoilerOn(),
            GraphDataType.HeatingPowerRequest(),
            GraphDataType.CoolerOn(),
            GraphDataType.CoolerOff(),
    )

/**
 * ImmutableList keeps this order: gas heating, gas hot water, electric heating, electric hot
 * water.
 */
public val HeatingEnergyTypes: ImmutableList<GraphDataType>
    get() = ImmutableList.of<GraphDataType>(
            GraphDataType.SumEnergyGazHeating(),
            GraphDataType.SumEnergyGazHotWater(),
            GraphDataType.SumEnergyElecHeating(),
            GraphDataType.SumEnergyElecHotWater(),
    )
