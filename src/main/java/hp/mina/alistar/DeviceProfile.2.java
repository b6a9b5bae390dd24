package hp.mina.alistar;

import android.content.Context;
import android.os.Build;

/**
 * Answers per-device questions from Build.MODEL and the SDK level. Model names are compared with
 * case-sensitive equals, so "i9300" and "I9300" need separate entries.
 */
public final class DeviceProfile {
  private Context context;
  private float density;
  private int category = 1;
  private float ratio = 89.5f;
  /**
   * Read once when the instance is created and used by every check below.
   */
  private String model = Build.MODEL;

  public final float getDensity() {
    return density;
  }

  public final int getLevel() {
    return category;
  }

  public final float getThreshold() {
    return ratio;
  }

  /**
   * Order decides the result: the forced-true list and the SDK 11–13 range are tested before the
   * exclusion list.
   */
  public final boolean needsTabletWorkaround() {
    // Any device on SDK 11 through 13 returns true here, whatever its model, even one that appears
    // in the exclusion list below.
    if ((model.equals("GT-P6200")) || (model.equals("GT-P6210")) || (model.equals("A100")) || (model.equals("A101")) || (model.equals("LIFETAB_S786X")) || (model.equals("GT-B7510")) || (model.equals("GT-B7510L")) || (model.equals("GT-B5510")) || (model.equals("GT-B5510L")) || (model.equals("GT-B5512")) || (model.equals("U8350")) || (model.equals("VS890 4G")) || ((Build.VERSION.SDK_INT >= 11) && (Build.VERSION.SDK_INT <= 13))) {
      return true;
    }
    // Models that are always excluded
    if ((model.equals("SM-T810")) || (model.equals("SM-T813")) || (model.equals("SM-T815")) || (model.equals("SM-T815N0")) || (model.equals("SM-T815Y")) || (model.equals("SM-P585N0")) || (model.equals("SM-T561")) || (model.equals("SM-T567V")) || (model.equals("SM-T320")) || (model.equals("SM-T321")) || (model.equals("SM-T325")) || (model.equals("SM-T700")) || (model.equals("SM-T705")) || (model.equals("SM-T705M")) || (model.equals("SM-T705Y")) || (model.equals("SC-03G")) || (model.equals("GT-N5100")) || (model.equals("GT-N5105")) || (model.equals("GT-N5110")) || (model.equals("GT-N5120")) || (model.equals("SHW-M500W")) || (model.equals("SM-T310")) || (model.equals("SM-T311")) || (model.equals("SM-T315")) || (model.equals("SM-T330")) || (model.equals("SM-T330NU")) || (model.equals("SM-T331")) || (model.equals("SM-T337V")) || (model.equals("SM-T710")) || (model.equals("SM-T715")) || (model.equals("SM-T715N0")) || (model.equals("GT-P6800")) || (model.equals("SC-01E")) || (model.equals("LG-V500")) || (model.equals("P01T_1")) || (model.equals("P01MA")) || (model.equals("Nexus 9")) || (model.equals("PMT3408_4G"))) {
      return false;
    }
    // Reached only by models in neither list; on SDK below 14 these always get false.
    if (Build.VERSION.SDK_INT >= 14)
    {
      // Requires context to be set, otherwise this dereference throws a NullPointerException.
      int i = this.context.getResources().getConfiguration().screenLayout;

      // Masks the screen-size bits of screenLayout; 4 is the extra-large size class.
      boolean isXLargeScreen = (i & 0xF) == 4;

      // A positive density decides alone: 240 gives true and 160 gives false, whatever the screen
      // size. Screen size is used only when density is 0 or negative.
      return ((this.density > 160.0F) || ((this.density <= 0.0F) && isXLargeScreen));
    }
    return false;
  }

  /**
   * Devices without a reported compass on SDK 8 or later get true only for the six models below.
   * In all other cases every model gets true except those in the second list.
   */
  public final boolean needsCompassWorkaround() {
    // On SDK below 8 the feature query is skipped and the decision falls to the second list.
    if ((Build.VERSION.SDK_INT >= 8) && (!this.context.getPackageManager().hasSystemFeature("android.hardware.sensor.compass")))
    {
      if ((model.equals("KFAPWA")) || (model.equals("KFTHWA")) || (model.equals("KFJWA")) || (model.equals("GT-S7562")) || (model.equals("GT-I8190")) || (model.equals("GT-I9190"))) {
        return true;
      }
      return false;
    }

    if ((model.equals("Andromax-c")) || (model.equals("MediaPad 7 Lite")) || (model.equals("Z665C")) || (model.equals("TECNO F7")) || (model.equals("Vandroid")) || (model.equals("i9300")) || (model.equals("N986D")) || (model.equals("Q1000")) || (model.equals("iris402+")) || (model.equals("H7")) || (model.equals("MITO t300")) || (model.equals("TR72")) || (model.equals("IQ4403")) || (model.equals("Ellips")) || (model.equals("S5J")) || (model.equals("Zera F")) || (model.equals("PAP4055DUO")) || (model.equals("Q2000L")) || (model.equals("Andromax AD687G")) || (model.equals("android")) || (model.equals("ALCATEL ONE TOUCH 992D")) || (model.equals("irisX8")) || (model.equals("iris458Q")) || (model.equals("TECNO P3")) || (model.equals("TECNO N3")) || (model.equals("TECNO Q1")) || (model.equals("TECNO M5")) || (model.equals("TECNO G9")) || (model.equals("TECNO S5")) || (model.equals("TECNO 7C")) || (model.equals("TECNO-C8")) || (model.equals("TECNO 8H")) || (model.equals("iris 406Q")) || (model.equals("iris550Q")) || (model.equals("iris Fuel50")) || (model.equals("MITO A300")) || (model.equals("MITO A50")) || (model.equals("MITO_A300")) || (model.equals("Aqua I-5")) || (model.equals("Aqua Power+")) || (model.equals("Aqua Xtreme")) || (model.equals("Aqua Sx")) || (model.equals("Aqua Y2")) || (model.equals("Aqua Trend")) || (model.equals("ALCATEL ONE TOUCH 7040A")) || (model.equals("ALCATEL ONE TOUCH 7040E")) || (model.equals("ALCATEL ONE TOUCH 7042A")) || (model.equals("ALCATEL ONE TOUCH 5036A")) || (model.equals("ALCATEL ONE TOUCH 7047D")) || (model.equals("ALCATEL ONE TOUCH 5037A")) || (model.equals("ALCATEL ONE TOUCH 5036D")) || (model.equals("ALCATEL ONE TOUCH 5036X")) || (model.equals("Spice Mi-505")) || (model.equals("Spice Mi-515")) || (model.equals("itel it1501")) || (model.equals("itel_it1502")) || (model.equals("itel it1701")) || (model.equals("HUAWEI Y536A1")) || (model.equals("HUAWEI G630-U00")) || (model.equals("Symphony Xplorer P8")) || (model.equals("I9300")) || (model.equals("Dialog i35")) || (model.equals("SPC")) || (model.equals("IMO Z7")) || (model.equals("TA-FONE A37")) || (model.equals("TA-FONE A37 HD")) || (model.equals("Andi4.5h")) || (model.equals("CROSS A5")) || (model.equals("Android")) || (model.equals("BLU STUDIO 5.0 II")) || (model.equals("BLU STUDIO 5.0 C")) || (model.equals("Fly_IQ442")) || (model.equals("bq Aquaris 5 HD")) || (model.equals("MediaPad 10 LINK")) || (model.equals("E1C")) || (model.equals("Q500")) || (model.equals("NuclearSX-SP5")) || (model.equals("QUMO QUEST 450")) || (model.equals("TF-MID804G")) || (model.equals("OVO GT2")) || (model.equals("M-PP2S500B")) || (model.equals("M707EBC")) || (model.equals("7040N")) || (model.equals("A55qHD")) || (model.equals("CELKON CT2")) || (model.equals("GU801")) || (model.equals("M723")) || (model.equals("Panasonic T41")) || (model.equals("Smartfren Andromax AD6B1H")) || (model.equals("TELEGO")) || (model.equals("W400")) || (model.equals("Philips S308")) || (model.equals("NYX_NOBA_II")) || (model.equals("Valencia2_Y100pro")) || (model.equals("ZTE V795")) || (model.equals("MID")) || (model.equals("EVERCOSS_A74A")) || (model.equals("Elephone P8000")) || (model.equals("Karbonn A2")) || (model.equals("Karbonn A6")) || (model.equals("Karbonn A25")) || (model.equals("Karbonn A27+")) || (model.equals("Karbonn S2")) || (model.equals("Titanium S1")) || (model.equals("Titanium S5")) || (model.equals("Opium N7")) || (model.equals("Micromax A24")) || (model.equals("Micromax A26")) || (model.equals("Micromax A27")) || (model.equals("Micromax A34")) || (model.equals("Micromax A58")) || (model.equals("Micromax A59")) || (model.equals("Micromax A62")) || (model.equals("Micromax A66")) || (model.equals("Micromax A67")) || (model.equals("Micromax A74")) || (model.equals("Micromax A075")) || (model.equals("Micromax A76")) || (model.equals("Micromax A88")) || (model.equals("Micromax A92")) || (model.equals("Micromax_A101")) || (model.equals("Micromax A102")) || (model.equals("Micromax A106")) || (model.equals("Micromax A110")) || (model.equals("Micromax A110Q")) || (model.equals("Micromax A117")) || (model.equals("Micromax P560")) || (model.equals("A1+")) || (model.equals("A2")) || (model.equals("A3")) || (model.equals("A3*")) || (model.equals("A18")) || (model.equals("A61")) || (model.equals("QMobile A65")) || (model.equals("A240"))) {
      return false;
    }
    return true;
  }
}
