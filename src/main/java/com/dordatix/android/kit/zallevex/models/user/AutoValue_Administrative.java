/*
 * Keeps a user's measurement preferences, language and regional locale in final fields and returns
 * them through getters. In the nested Builder, the four unit-type setters reject null at once,
 * while language and locale may stay null. build() checks the required four again and passes all
 * six values to the constructor. equals accepts any Administrative and compares through its
 * getters, and hashCode mixes the same six fields in the same order, so equal instances of this
 * class hash alike.
 */
package com.dordatix.android.kit.zallevex.models.user;

import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;

/**
 * The four unit properties are required, lang and regLocale may be null. equals and hashCode use the
 * units without null checks.
 */
final class AutoValue_Administrative extends Administrative {

  public final Unit unit;
  public final WindUnit windUnit;
  public final PressureUnit pressureUnit;
  public final FeelsLikeAlgorithm feelsLikeAlgorithm;
  public final String lang;
  public final String regLocale;

  public AutoValue_Administrative(
      Unit unit,
      WindUnit windUnit,
      PressureUnit pressureUnit,
      FeelsLikeAlgorithm feelsLikeAlgorithm,
      String lang,
      String regLocale) {
    this.unit = unit;
    this.windUnit = windUnit;
    this.pressureUnit = pressureUnit;
    this.feelsLikeAlgorithm = feelsLikeAlgorithm;
    this.lang = lang;
    this.regLocale = regLocale;
  }

  @Override
  public final Unit getUnit() {
    return unit;
  }

  @Override
  public final WindUnit getWindUnit() {
    return windUnit;
  }

  @Override
  public final PressureUnit getPressureUnit() {
    return pressureUnit;
  }

  @Override
  public final FeelsLikeAlgorithm getFeelsLikeAlgorithm() {
    return feelsLikeAlgorithm;
  }

  @Override
  public final String getLang() {
    return lang;
  }

  @Override
  public final String getRegLocale() {
    return regLocale;
  }

  @Override
  public final String toString() {
    return "Administrative{"
        + "unit=" + unit + ", "
        + "windUnit=" + windUnit + ", "
        + "pressureUnit=" + pressureUnit + ", "
        + "feelLikeAlgorithm=" + feelsLikeAlgorithm + ", "
        + "lang=" + lang + ", "
        + "regLocale=" + regLocale
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Administrative) {
      Administrative that = (Administrative) o;
      // The units are compared by calling equals on this object's fields. lang and regLocale use
      // the null-safe form, so two absent languages match but an absent one never matches a set
      // one.
      return this.unit.equals(that.getUnit())
          && this.windUnit.equals(that.getWindUnit())
          && this.pressureUnit.equals(that.getPressureUnit())
          && this.feelsLikeAlgorithm.equals(that.getFeelsLikeAlgorithm())
          && (this.lang == null ? that.getLang() == null : this.lang.equals(that.getLang()))
          && (this.regLocale == null ? that.getRegLocale() == null : this.regLocale.equals(that.getRegLocale()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // This uses the same scheme for six properties. h$ starts at 1, and each step multiplies by
    // 1000003, wrapping on int overflow, then XORs in a property's hash, using 0 for a null lang
    // or regLocale.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= unit.hashCode();
    h$ *= 1000003;
    h$ ^= windUnit.hashCode();
    h$ *= 1000003;
    h$ ^= pressureUnit.hashCode();
    h$ *= 1000003;
    h$ ^= feelsLikeAlgorithm.hashCode();
    h$ *= 1000003;
    h$ ^= (lang == null) ? 0 : lang.hashCode();
    h$ *= 1000003;
    h$ ^= (regLocale == null) ? 0 : regLocale.hashCode();
    return h$;
  }

  /**
   * The fields have no initializers because the Administrative.Builder constructor calls the
   * setters below to preset the four units before this class's construction finishes, and an
   * initializer would wipe those presets. A fresh builder therefore already passes build()'s
   * check.
   */
  public static final class Builder extends Administrative.Builder {
    public Unit unit;
    public WindUnit windUnit;
    public PressureUnit pressureUnit;
    public FeelsLikeAlgorithm feelsLikeAlgorithm;
    public String lang;
    public String regLocale;
    @Override
    public final Administrative.Builder setUnit(Unit unit) {
      // Rejecting null here makes the failure point at the caller's setter rather than at build().
      if (unit == null) {
        throw new NullPointerException("Null unit");
      }
      this.unit = unit;
      return this;
    }
    @Override
    public final Administrative.Builder setWindUnit(WindUnit windUnit) {
      if (windUnit == null) {
        throw new NullPointerException("Null windUnit");
      }
      this.windUnit = windUnit;
      return this;
    }
    @Override
    public final Administrative.Builder setPressureUnit(PressureUnit pressureUnit) {
      if (pressureUnit == null) {
        throw new NullPointerException("Null pressureUnit");
      }
      this.pressureUnit = pressureUnit;
      return this;
    }
    @Override
    public final Administrative.Builder setFeelsLikeAlgorithm(FeelsLikeAlgorithm feelsLikeAlgorithm) {
      if (feelsLikeAlgorithm == null) {
        // The message spells the property feelLikeAlgorithm, matching the name build() reports and
        // toString prints.
        throw new NullPointerException("Null feelLikeAlgorithm");
      }
      this.feelsLikeAlgorithm = feelsLikeAlgorithm;
      return this;
    }
    @Override
    public final Administrative.Builder setLang(String lang) {
      // lang and regLocale accept null, which clears a value set earlier.
      this.lang = lang;
      return this;
    }
    @Override
    public final Administrative.Builder setRegLocale(String regLocale) {
      this.regLocale = regLocale;
      return this;
    }
    @Override
    public final Administrative build() {
      // The presets and the null-checking setters keep these fields set, so this branch runs only
      // when the public fields were assigned null directly. Missing names are joined with leading
      // spaces; for example, with unit and windUnit missing the message reads "Missing required
      // properties: unit windUnit".
      if (this.unit == null
          || this.windUnit == null
          || this.pressureUnit == null
          || this.feelsLikeAlgorithm == null) {
        StringBuilder missing = new StringBuilder();
        if (this.unit == null) {
          missing.append(" unit");
        }
        if (this.windUnit == null) {
          missing.append(" windUnit");
        }
        if (this.pressureUnit == null) {
          missing.append(" pressureUnit");
        }
        if (this.feelsLikeAlgorithm == null) {
          missing.append(" feelLikeAlgorithm");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Administrative(
          this.unit,
          this.windUnit,
          this.pressureUnit,
          this.feelsLikeAlgorithm,
          this.lang,
          this.regLocale);
    }
  }

}
