/*
 * Holds one forecast response as an immutable value whose fifteen properties are set once through
 * the private constructor, which only the nested Builder calls. The MapperProperty annotation on
 * each accessor names the key the mapper uses for that property. equals, hashCode and toString
 * cover all fifteen fields in the same order, and toBuilder copies them into a fresh Builder so a
 * changed copy can be made without touching the original.
 */
package com.dordatix.base.weatherstation.api.models;

import com.dordatix.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.base.weatherstation.api.models.forecast.ForecastDay;
import com.dordatix.base.weatherstation.api.models.forecast.ForecastGraph;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_Forecast extends Forecast {
	/**
	 * Every field may be null: neither the constructor nor the Builder checks any value, and an
	 * untouched Builder builds a Forecast whose accessors all return null.
	 */
	private final ImmutableList<ForecastDay> forecastDays;
	private final ForecastGraph forecastGraphs;
	private final AirQuality airQuality;
	private final Long dayBeginAt;
	private final Long dayEndAt;
	private final Long lastAskAt;
	private final String cityName;
	private final String currentSymbol;
	private final Integer windGust;
	private final Integer windStrength;
	private final Long timestamp;
	private final Long timestampSymbol;
	private final String stationName;
	private final Float temperature;
	private final Long timestampTemperature;

	/**
	 * Values are stored by reference; forecastDays is an ImmutableList, so sharing it with a
	 * Builder cannot change this object's list.
	 */
	private AutoValue_Forecast(
			ImmutableList<ForecastDay> forecastDays, 
			ForecastGraph forecastGraphs, 
			AirQuality airQuality, 
			Long dayBeginAt, 
			Long dayEndAt, 
			Long lastAskAt, 
			String cityName, 
			String currentSymbol, 
			Integer windGust, 
			Integer windStrength, 
			Long timestamp, 
			Long timestampSymbol, 
			String stationName, 
			Float temperature, 
			Long timestampTemperature) {
		this.forecastDays = forecastDays;
		this.forecastGraphs = forecastGraphs;
		this.airQuality = airQuality;
		this.dayBeginAt = dayBeginAt;
		this.dayEndAt = dayEndAt;
		this.lastAskAt = lastAskAt;
		this.cityName = cityName;
		this.currentSymbol = currentSymbol;
		this.windGust = windGust;
		this.windStrength = windStrength;
		this.timestamp = timestamp;
		this.timestampSymbol = timestampSymbol;
		this.stationName = stationName;
		this.temperature = temperature;
		this.timestampTemperature = timestampTemperature;
	}

	@MapperProperty("forecastDays")
	@Override 
	public ImmutableList<ForecastDay> forecastDays() {
		return forecastDays;
	}

	@MapperProperty("forecastGraphs")
	@Override 
	public ForecastGraph forecastGraphs() {
		return forecastGraphs;
	}

	@MapperProperty("airqdata")
	@Override 
	public AirQuality airQuality() {
		return airQuality;
	}

	/**
	 * Accessors return the stored values unchanged, and the key need not match the Java name:
	 * time_day_begin is dayBeginAt, airqdata is airQuality and current_temp is temperature.
	 */
	@MapperProperty("time_day_begin")
	@Override 
	public Long dayBeginAt() {
		return dayBeginAt;
	}

	@MapperProperty("time_day_end")
	@Override 
	public Long dayEndAt() {
		return dayEndAt;
	}

	@MapperProperty("last_time_ask")
	@Override 
	public Long lastAskAt() {
		return lastAskAt;
	}

	@MapperProperty("cityname")
	@Override 
	public String cityName() {
		return cityName;
	}

	@MapperProperty("current_symbol")
	@Override 
	public String currentSymbol() {
		return currentSymbol;
	}

	@MapperProperty("current_windgust")
	@Override 
	public Integer windGust() {
		return windGust;
	}

	@MapperProperty("current_windstrength")
	@Override 
	public Integer windStrength() {
		return windStrength;
	}

	/**
	 * time_current is exposed as timestamp, separate from timestampSymbol (time_current_symbol)
	 * and timestampTemperature (current_temp_time); the three are distinct keys and may hold
	 * different values.
	 */
	@MapperProperty("time_current")
	@Override 
	public Long timestamp() {
		return timestamp;
	}

	@MapperProperty("time_current_symbol")
	@Override 
	public Long timestampSymbol() {
		return timestampSymbol;
	}

	@MapperProperty("stationname")
	@Override 
	public String stationName() {
		return stationName;
	}

	/**
	 * Float, so equals below uses Float.equals, under which NaN equals NaN and 0.0f differs from
	 * -0.0f.
	 */
	@MapperProperty("current_temp")
	@Override 
	public Float temperature() {
		return temperature;
	}

	@MapperProperty("current_temp_time")
	@Override 
	public Long timestampTemperature() {
		return timestampTemperature;
	}

	/**
	 * Prints every field as name=value in declaration order inside Forecast{...}, labelled with
	 * the interface name rather than this class; null fields print as null.
	 */
	@Override
	public String toString() {
		return "Forecast{"
				+ "forecastDays=" + forecastDays
				+ ", forecastGraphs=" + forecastGraphs
				+ ", airQuality=" + airQuality
				+ ", dayBeginAt=" + dayBeginAt
				+ ", dayEndAt=" + dayEndAt
				+ ", lastAskAt=" + lastAskAt
				+ ", cityName=" + cityName
				+ ", currentSymbol=" + currentSymbol
				+ ", windGust=" + windGust
				+ ", windStrength=" + windStrength
				+ ", timestamp=" + timestamp
				+ ", timestampSymbol=" + timestampSymbol
				+ ", stationName=" + stationName
				+ ", temperature=" + temperature
				+ ", timestampTemperature=" + timestampTemperature
				+ "}";
	}

	/**
	 * Any Forecast may compare equal, not only this class, because the other side is read through
	 * its accessors; a field pair matches when both are null or when equals on this side returns
	 * true.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// The && chain stops at the first differing field, so field order affects only how much
		// work is done, not the result.
		if (o instanceof Forecast) {
			Forecast that = (Forecast) o;
			return (this.forecastDays == null ? that.forecastDays() == null : this.forecastDays.equals(that.forecastDays()))
					&& (this.forecastGraphs == null ? that.forecastGraphs() == null : this.forecastGraphs.equals(that.forecastGraphs()))
					&& (this.airQuality == null ? that.airQuality() == null : this.airQuality.equals(that.airQuality()))
					&& (this.dayBeginAt == null ? that.dayBeginAt() == null : this.dayBeginAt.equals(that.dayBeginAt()))
					&& (this.dayEndAt == null ? that.dayEndAt() == null : this.dayEndAt.equals(that.dayEndAt()))
					&& (this.lastAskAt == null ? that.lastAskAt() == null : this.lastAskAt.equals(that.lastAskAt()))
					&& (this.cityName == null ? that.cityName() == null : this.cityName.equals(that.cityName()))
					&& (this.currentSymbol == null ? that.currentSymbol() == null : this.currentSymbol.equals(that.currentSymbol()))
					&& (this.windGust == null ? that.windGust() == null : this.windGust.equals(that.windGust()))
					&& (this.windStrength == null ? that.windStrength() == null : this.windStrength.equals(that.windStrength()))
					&& (this.timestamp == null ? that.timestamp() == null : this.timestamp.equals(that.timestamp()))
					&& (this.timestampSymbol == null ? that.timestampSymbol() == null : this.timestampSymbol.equals(that.timestampSymbol()))
					&& (this.stationName == null ? that.stationName() == null : this.stationName.equals(that.stationName()))
					&& (this.temperature == null ? that.temperature() == null : this.temperature.equals(that.temperature()))
					&& (this.timestampTemperature == null ? that.timestampTemperature() == null : this.timestampTemperature.equals(that.timestampTemperature()));
		}
		return false;
	}

	/**
	 * Starts from 1 and, for each field in declaration order, multiplies by 1000003 and XORs in
	 * the field's hash, with null counting as 0; int overflow just wraps. Objects equal under
	 * equals get equal terms and so equal hashes. Example: the first step gives 1 * 1000003 =
	 * 1000003, which stays 1000003 when forecastDays is null.
	 */
	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= (forecastDays == null) ? 0 : this.forecastDays.hashCode();
		h *= 1000003;
		h ^= (forecastGraphs == null) ? 0 : this.forecastGraphs.hashCode();
		h *= 1000003;
		h ^= (airQuality == null) ? 0 : this.airQuality.hashCode();
		h *= 1000003;
		h ^= (dayBeginAt == null) ? 0 : this.dayBeginAt.hashCode();
		h *= 1000003;
		h ^= (dayEndAt == null) ? 0 : this.dayEndAt.hashCode();
		h *= 1000003;
		h ^= (lastAskAt == null) ? 0 : this.lastAskAt.hashCode();
		h *= 1000003;
		h ^= (cityName == null) ? 0 : this.cityName.hashCode();
		h *= 1000003;
		h ^= (currentSymbol == null) ? 0 : this.currentSymbol.hashCode();
		h *= 1000003;
		h ^= (windGust == null) ? 0 : this.windGust.hashCode();
		h *= 1000003;
		h ^= (windStrength == null) ? 0 : this.windStrength.hashCode();
		h *= 1000003;
		h ^= (timestamp == null) ? 0 : this.timestamp.hashCode();
		h *= 1000003;
		h ^= (timestampSymbol == null) ? 0 : this.timestampSymbol.hashCode();
		h *= 1000003;
		h ^= (stationName == null) ? 0 : this.stationName.hashCode();
		h *= 1000003;
		h ^= (temperature == null) ? 0 : this.temperature.hashCode();
		h *= 1000003;
		h ^= (timestampTemperature == null) ? 0 : this.timestampTemperature.hashCode();
		return h;
	}

	/**
	 * Copies all fifteen current values into a new Builder; changing it and building again returns
	 * a new object and leaves this one unchanged.
	 */
	@Override
	public Forecast.Builder toBuilder() {
		return new AutoValue_Forecast.Builder(this);
	}

	/**
	 * Mutable, with no synchronization; each setter accepts null and returns this for chaining.
	 * Building twice from one Builder gives two separate but equal Forecast objects.
	 */
	public static final class Builder extends Forecast.Builder {
		private ImmutableList<ForecastDay> forecastDays;
		private ForecastGraph forecastGraphs;
		private AirQuality airQuality;
		private Long dayBeginAt;
		private Long dayEndAt;
		private Long lastAskAt;
		private String cityName;
		private String currentSymbol;
		private Integer windGust;
		private Integer windStrength;
		private Long timestamp;
		private Long timestampSymbol;
		private String stationName;
		private Float temperature;
		private Long timestampTemperature;
		/**
		 * Starts with every field null, so build() on an untouched Builder is valid.
		 */
		public Builder() {
		}
		/**
		 * Reads the source through its accessors, so it works for any Forecast, not only this
		 * class; toBuilder is its caller.
		 */
		private Builder(Forecast source) {
			this.forecastDays = source.forecastDays();
			this.forecastGraphs = source.forecastGraphs();
			this.airQuality = source.airQuality();
			this.dayBeginAt = source.dayBeginAt();
			this.dayEndAt = source.dayEndAt();
			this.lastAskAt = source.lastAskAt();
			this.cityName = source.cityName();
			this.currentSymbol = source.currentSymbol();
			this.windGust = source.windGust();
			this.windStrength = source.windStrength();
			this.timestamp = source.timestamp();
			this.timestampSymbol = source.timestampSymbol();
			this.stationName = source.stationName();
			this.temperature = source.temperature();
			this.timestampTemperature = source.timestampTemperature();
		}
		/**
		 * Replaces any earlier value, including one copied by toBuilder; the same holds for every
		 * setter below.
		 */
		@Override 
		public Forecast.Builder forecastDays(ImmutableList<ForecastDay> forecastDays) {
			this.forecastDays = forecastDays;
			return this;
		}
		@Override 
		public Forecast.Builder forecastGraphs(ForecastGraph forecastGraphs) {
			this.forecastGraphs = forecastGraphs;
			return this;
		}
		@Override 
		public Forecast.Builder airQuality(AirQuality airQuality) {
			this.airQuality = airQuality;
			return this;
		}
		@Override 
		public Forecast.Builder dayBeginAt(Long dayBeginAt) {
			this.dayBeginAt = dayBeginAt;
			return this;
		}
		@Override 
		public Forecast.Builder dayEndAt(Long dayEndAt) {
			this.dayEndAt = dayEndAt;
			return this;
		}
		@Override 
		public Forecast.Builder lastAskAt(Long lastAskAt) {
			this.lastAskAt = lastAskAt;
			return this;
		}
		@Override 
		public Forecast.Builder cityName(String cityName) {
			this.cityName = cityName;
			return this;
		}
		@Override 
		public Forecast.Builder currentSymbol(String currentSymbol) {
			this.currentSymbol = currentSymbol;
			return this;
		}
		@Override 
		public Forecast.Builder windGust(Integer windGust) {
			this.windGust = windGust;
			return this;
		}
		@Override 
		public Forecast.Builder windStrength(Integer windStrength) {
			this.windStrength = windStrength;
			return this;
		}
		@Override 
		public Forecast.Builder timestamp(Long timestamp) {
			this.timestamp = timestamp;
			return this;
		}
		@Override 
		public Forecast.Builder timestampSymbol(Long timestampSymbol) {
			this.timestampSymbol = timestampSymbol;
			return this;
		}
		@Override 
		public Forecast.Builder stationName(String stationName) {
			this.stationName = stationName;
			return this;
		}
		@Override 
		public Forecast.Builder temperature(Float temperature) {
			this.temperature = temperature;
			return this;
		}
		@Override 
		public Forecast.Builder timestampTemperature(Long timestampTemperature) {
			this.timestampTemperature = timestampTemperature;
			return this;
		}
		/**
		 * Passes the fields in the constructor's parameter order. Many share a type, such as the
		 * six Long fields, so a swapped argument still compiles, and a new property must take the
		 * same position in both places.
		 */
		@Override 
		public Forecast build() {
			return new AutoValue_Forecast(this.forecastDays, this.forecastGraphs, this.airQuality, this.dayBeginAt, this.dayEndAt, this.lastAskAt, this.cityName, this.currentSymbol, this.windGust, this.windStrength, this.timestamp, this.timestampSymbol, this.stationName, this.temperature, this.timestampTemperature);
		}
	}

}
