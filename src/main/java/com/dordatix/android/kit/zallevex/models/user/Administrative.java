package com.dordatix.android.kit.zallevex.models.user;

import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;

import java.io.Serializable;

/**
 * Represents the administrative details of the user.
 */
abstract public class Administrative implements Serializable {

    /**
     * Returns the unit system of the user
     *
     * @return Unit system of the user
     */
    abstract public Unit getUnit();

    /**
     * Returns the Wind unit of the user
     *
     * @return Wind unit of the user
     */
    abstract public WindUnit getWindUnit();

    /**
     * Returns the pressure unit of the user
     *
     * @return Pressure unit of the user
     */
    abstract public PressureUnit getPressureUnit();

    /**
     * Returns the feels like algorithm applied to the temperature
     *
     * @return Feels like algorithm of the user
     */
    abstract public FeelsLikeAlgorithm getFeelsLikeAlgorithm();

    /**
     * Returns the language of the user
     *
     * @return Language of the user, null when the account gives none
     */
    abstract public String getLang();

    /**
     * Returns the regional locale of the user
     *
     * @return Regional locale of the user (language_COUNTRY), null when the account gives none
     */
    abstract public String getRegLocale();

    /**
     * The constructor sets all four required properties, so build() on a fresh builder succeeds
     * without any setter calls.
     */
    public static abstract class Builder {
        public Builder() {
            // These calls reach the subclass setters before the subclass constructor finishes. The
            // subclass builder fields must keep having no initializers, or these defaults would be
            // reset to null.
            this.setFeelsLikeAlgorithm(FeelsLikeAlgorithm.FeelsLikeAlgorithmHumidex);
            this.setUnit(Unit.Metric);
            this.setWindUnit(WindUnit.KpH);
            this.setPressureUnit(PressureUnit.MBar);
        }

        public abstract Builder setUnit(Unit unit);

        public abstract Builder setWindUnit(WindUnit windUnit);

        public abstract Builder setPressureUnit(PressureUnit pressureUnit);

        public abstract Builder setFeelsLikeAlgorithm(FeelsLikeAlgorithm feelLikeAlgorithm);

        public abstract Builder setLang(String lang);

        public abstract Builder setRegLocale(String regLocale);

        public abstract Administrative build();
    }

    /**
     * Each call returns a new builder preset with the default units.
     */
    public static Builder builder() {
        return new AutoValue_Administrative.Builder();
    }
}
