/*
 * Builds a fixed per-model profile of three values (a float density, a float ratio and an int
 * category) by matching Build.MODEL against a long chain of exact, case-sensitive string tests in
 * the constructor; two Nexus 7 branches also test Build.DEVICE. The first branch that matches sets
 * the values, any value a branch leaves alone keeps its field default, and a model that no branch
 * names gets density -1. The three getters return those values unchanged after construction. Two
 * further checks combine the model with the running SDK level and with the stored Context. One
 * uses a model list, the screen-size bucket and the stored density to decide on tablet handling,
 * and the other uses a model list and the reported compass feature to decide on compass handling.
 */
package hp.mina.alistar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Has no setters, and its fields are written only inside the constructor, so after construction
 * every getter and check sees the same values for the life of the instance.
 */
public final class DeviceProfile {

	/**
	 * Read once when the object is created, so every test in the constructor and in both check
	 * methods compares against the same string. Matching uses String.equals, which is exact and
	 * case-sensitive, so spellings that differ only in case are listed separately (for example
	 * "HTC Desire Eye" and "HTC Desire EYE"). A model string with an extra space or suffix matches
	 * nothing and falls to the final else.
	 */
	private String model = Build.MODEL;//get model of device
	/**
	 * Default kept by every constructor branch that does not assign ratio, and returned by
	 * getThreshold. The cast of the double literal gives the same float as 89.5f. For example,
	 * "SM-T670" sets only density, so getThreshold returns 89.5.
	 */
	private float ratio = (float) 89.5;//set ratio
	/**
	 * Default kept by every branch that does not assign category, and returned by getLevel. For
	 * example, "Nexus 6" sets only density 124.0, so getLevel returns 1.
	 */
	private int category = 1;
	/**
	 * Needed later by needsTabletWorkaround, which reads resources when the SDK is at least 14,
	 * and by needsCompassWorkaround, which reads the package manager when the SDK is at least 8.
	 * The constructor also calls getSystemService on it for a few Note models. A null Context
	 * therefore throws NullPointerException on any of those paths.
	 */
	private Context context;
	/**
	 * Starts at the Java default of 0 and is overwritten by the constructor chain. An unmatched
	 * model ends at -1. needsTabletWorkaround treats values above 160 as tablet-sized and values
	 * at or below 0 as unknown.
	 */
	private float density;//define density

	//set screen profiles
	public DeviceProfile(Context context) {
		// Stored before the model chain runs, because two branches further down reach the
		// telephony service through this.context.
		this.context = context;
		// The whole chain is one if/else-if sequence, so exactly one branch runs, and its order is
		// the lookup order. If a model string appears in more than one list, the earliest branch
		// decides its values and later lists never see it. This first branch yields 409.5, 89.5
		// and 1 for "SM-T670".
		if(model.equals("SM-T670")){
			// Only density is assigned here, so ratio stays 89.5 and category stays 1.
			density = 409.5f;
		}
		else if(model.equals("ASUS Tablet P1801-T")){
			// Single-model branch. The device ends with density 408.8 and the default ratio and
			// category.
			density = 408.8f;
		}
		else if(model.equals("SM-P900") || model.equals("SM-P905") 
				|| model.equals("SM-P905M") || model.equals("SM-T900")){
			// The four models in this group share one density. Ratio 89.5 and category 1 come from
			// the field defaults.
			density = 262.5f;
		}
		else if(model.equals("SM-T800") || model.equals("SM-T805") 
				|| model.equals("SM-T520")){
			// Same pattern as the branch above: one density for three models, with ratio and
			// category left at their defaults.
			density = 225.5f;
		}
		else if(model.equals("Nexus 10")){
			// Unlike the surrounding tablet branches, this one sets all three values, so
			// getThreshold returns 90.0 and getLevel returns 5 for "Nexus 10".
			density = 216.8f;
			ratio = 90.0f;
			category = 5;
		}
		else if(model.equals("SM-P600") || model.equals("SM-P601") 
				|| model.equals("SM-P602") || model.equals("SM-P605") 
				|| model.equals("SM-P605M") || model.equals("SM-P605S") 
				|| model.equals("SM-P605V")){
			// The seven "SM-P60x" models share density 216.8 with default ratio and category. The
			// next two branches give the same triple 216.8 / 89.5 / 1 to other models.
			density = 216.8f;
		}
		else if(model.equals("SO-05G") || model.equals("SGP771") 
				|| model.equals("AT10PE-A") || model.equals("F-02F")){ 
			// Splitting these models into their own branch does not change the outcome: each one
			// ends with 216.8, 89.5 and 1, exactly as in the branch above.
			density = 216.8f;
		}
		else if(model.equals("SM-T580") || model.equals("SM-T585") || model.equals("SM-P585N0")){
			// Another group that resolves to 216.8 / 89.5 / 1. Its position in the chain only
			// matters if one of these strings is also listed earlier.
			density = 216.8f;
		}
		else if(model.equals("SO-03E") || model.equals("SGP311") 
				|| model.equals("SGP312") || model.equals("SGP321") 
				|| model.equals("SGP511")){ 
			// These models share density 216.8 with the neighbouring groups but get ratio 90.5.
			// Category is not touched and stays 1.
			density = 216.8f;
			ratio = 90.5f;
		}
		else if(model.equals("ASUS Transformer Pad TF700T") 
				|| model.equals("P01T_1") || model.equals("A701")
				|| model.equals("MediaPad 10 FHD")){ 
			// Density and ratio are set for all four models, while category is changed only for
			// the first model in the group.
			density = 216.8f;
			ratio = 90.5f;
			// Only "ASUS Transformer Pad TF700T" gets category 5. For "P01T_1", "A701" and
			// "MediaPad 10 FHD" category remains 1, so getLevel differs inside the same group.
			if(model.equals("ASUS Transformer Pad TF700T")){
				category = 5;
			}
		}
		else if(model.equals("Xoom") || 
				model.equals("MZ505") || model.equals("MZ601") || 
				model.equals("MZ602") || model.equals("MZ603") || 
				model.equals("MZ604") || model.equals("MZ605") || 
				model.equals("MZ606") || model.equals("MZ617") || 
				model.equals("MZ607") || model.equals("MZ608") || 
				model.equals("MZ609") || model.equals("MZ616") ||
				model.equals("XOOM 2")){
			// The Xoom family gets density 216.9, ratio 92.0 and category 5. A small density
			// difference like this one can decide the tablet check only near its 160 threshold,
			// not here.
			density = 216.9f;
			ratio = 92.0f;
			category = 5;
		}
		else if(model.equals("SHW-M480S") || model.equals("SHW-M480K") || model.equals("SHW-M480W")){
			// The ratio written here equals the field default, so only density and category 6
			// actually change the result.
			density = 216.8f;
			ratio = 89.5f;
			category = 6;
		}
		else if(model.equals("SHV-E230S") || model.equals("SHV-E230K") 
				|| model.equals("GT-N8000") || model.equals("GT-N8005") 
				|| model.equals("GT-N8010") || model.equals("GT-N8013")
				|| model.equals("GT-N8020") || model.equals("SCH-I925")){ 
			// Density 216.6, ratio 89.0 and category 6 apply to every model in this group. The
			// nested test below assigns nothing.
			density = 216.6f;
			ratio = 89.0f;
			category = 6;
			if(!model.equals("SHV-E230S") && !model.equals("SHV-E230K")){
			}
		} 
		else if(model.equals("SHW-M380S") || model.equals("SHW-M380K") || 
				model.equals("SHW-M380W") || model.equals("SCH-I905") ||
				model.equals("GT-P7500") || model.equals("GT-P7500M") ||
				model.equals("GT-P7500R") || model.equals("GT-P7501") ||
				model.equals("GT-P7510") || model.equals("GT-P7511") ||
				model.equals("SC-01D")){
			// This group and the next one both end with 216.8 / 90.0 / 4. They are listed
			// separately, but a model in either list gets the same three values.
			density = 216.8f;
			ratio = 90.0f;
			category = 4;
		} 
		else if(model.equals("GT-P5100") || model.equals("GT-P5110") ||
				model.equals("GT-P5113") || model.equals("SGH-T779") || 
				model.equals("SCH-I915") ||
				model.equals("SAMSUNG-SGH-I497") || model.equals("SGH-I497") ||
				model.equals("GT-P5210") || model.equals("GT-P5200") || model.equals("GT-P5220")
				|| model.equals("SM-T530") || model.equals("SM-T530NN")
				|| model.equals("SM-T530NU") || model.equals("SM-T531")
				|| model.equals("SM-T535")){ 
			// Same triple as the branch above. For example, "SM-T530" returns density 216.8,
			// threshold 90.0 and level 4.
			density = 216.8f;
			ratio = 90.0f;
			category = 4;
		} 
		else if(model.equals("LG-V700n") || model.equals("VK700")){
			// Only density changes here. Ratio and category keep 89.5 and 1.
			density = 215.5f;
		}
		else if(model.equals("Transformer TF101") 
				|| model.equals("Transformer TF101G")
				|| model.equals("Transformer Prime TF201")
				|| model.equals("ASUS Transformer Pad TF300T")
				|| model.equals("ASUS Transformer Pad TF300TG")){
			// All three values are set. The Transformer models end with 215.5, 90.5 and 5.
			density = 215.5f;
			ratio = 90.5f;
			category = 5;
		}
		else if(model.equals("HTC PG09410") || model.equals("A500") || 
				model.equals("A501") || model.equals("A511") || 
				model.equals("A200") || model.equals("A211") || 
				model.equals("ARCHOS 101G9") || model.equals("LIFETAB_P9514") || 
				model.equals("F-01D") || model.equals("AT100") || 
				model.equals("AT200") || model.equals("AT300") ||
				model.equals("SmartTab10") || model.equals("SmartTabII10") ||
				model.equals("MediaPad 10 LINK") || model.equals("Lenovo B8000-F") ||
				model.equals("Novo 10 Hero QuadCore")){ 
			// One density is shared by a mixed group of makers. Ratio and category stay at their
			// defaults.
			density = 210.7f;
		}
		else if(model.equals("A101IT") || model.equals("Gtablet") || model.equals("BC1003")){
			// Default ratio and category are kept, with density 222.7.
			density = 222.7f;
		}
		else if(model.equals("SM-T810") || model.equals("SM-T813")
				|| model.equals("SM-T815") || model.equals("SM-T815N0")
				|| model.equals("SM-T815Y")){ 
			// These five models end with 196.5 / 89.5 / 1. Because 196.5 is above 160, they would
			// pass the density test in needsTabletWorkaround, but they also appear in that
			// method's exclusion list.
			density = 196.5f;
		}
		else if(model.equals("SM-T550") || model.equals("SM-P550")
				|| model.equals("SM-T555") || model.equals("SM-P555S")){
			// This group shares density 196.5 with the branch above but gets ratio 90.0 and the
			// higher category 15.
			density = 196.5f;
			ratio = 90.0f;
			category = 15;
		}
		else if(model.equals("HP Touchpad") || model.equals("LePanII")){ 
			// Density only, so the same 196.5 / 89.5 / 1 triple as the "SM-T81x" group.
			density = 196.5f;
		}
		else if(model.equals("SM-T560") || model.equals("SM-T561") || model.equals("SM-T567V")){ 
			// Density 206.5 with default ratio and category.
			density = 206.5f;
		}
		else if(model.equals("Sony Tablet S") || model.equals("SGPT12")){
			// Density 202.0 with default ratio and category.
			density = 202.0f;
		}
		else if(model.equals("BNTV600") || model.equals("BN NookHD+")){
			// Density 193.0, defaults elsewhere.
			density = 193.0f;
		}
		else if(model.equals("KFAPWA") || model.equals("KFAPWI") ||
				model.equals("KFJWA") || model.equals("KFJWI")){
			// The four models share density 191.0, and ratio and category keep their defaults.
			density = 191.0f;
		}
		else if(model.equals("Nexus 9")){
			// "Nexus 9" gets density 180.0 with defaults. It is also listed in the exclusion list
			// of needsTabletWorkaround.
			density = 180.0f;
		}
		else if(model.equals("LG-LU8300") || model.equals("L-06C") || model.equals("LG-V900")){ 
			// Density 192.0 only.
			density = 192.0f;
		}
		else if(model.equals("SHV-E140S") || model.equals("SHV-E140K") ||
				model.equals("SHV-E140L") || model.equals("GT-P7300") ||
				model.equals("GT-P7310") || model.equals("SAMSUNG-SGH-I957")){ 
			// Category is set explicitly to 0, which differs from the default of 1, so getLevel
			// returns 0 for these models.
			density = 192.0f;
			ratio = 89.0f;
			category = 0;
		}
		else if(model.equals("LIFETAB_S9512")){ 
			// Density 180.0 with default ratio and category.
			density = 180.0f; 
		}
		else if(model.equals("SM-T320") || model.equals("SM-T325")
				|| model.equals("SM-T700") || model.equals("SM-T705")
				|| model.equals("SM-T705M") || model.equals("SM-T705Y")
				|| model.equals("SC-03G")){ 
			// Ratio 87.5 and category 6 together with density 180.3 for this group.
			density = 180.3f; 
			ratio = 87.5f;
			category = 6;
		}
		else if(model.equals("LG-V500") || model.equals("VK810 4G")){
			// Density 178.0 only.
			density = 178.0f;
		}
		else if(model.equals("AST21")){
			// Density 172.0 only.
			density = 172.0f;
		}
		else if(model.equals("GT-N5100") || model.equals("GT-N5105") ||
				model.equals("GT-N5110") || model.equals("GT-N5120") ||
				model.equals("SHW-M500W")){ 
			// Category changes to 6 while ratio is left at 89.5, so "GT-N5100" returns 172.0, 89.5
			// and 6.
			density = 172.0f;
			category = 6;
		}
		else if(model.equals("SM-T310") || model.equals("SM-T311")
				 || model.equals("SM-T315")
				 || model.equals("SM-T330") || model.equals("SM-T330NU")
				 || model.equals("SM-T331") || model.equals("SM-T335")
				 || model.equals("SM-T337V") || model.equals("SM-T360")
				 || model.equals("SM-T365") || model.equals("SM-T377T")){ 
			// Density 172.0, ratio 87.5 and category 6 for every model in this list.
			density = 172.0f;
			ratio = 87.5f;
			category = 6;
		}
		else if(model.equals("SM-T710") ||
				model.equals("SM-T715") || model.equals("SM-T715N0") ||
				model.equals("SM-T350") || 
				model.equals("SM-T355") || model.equals("SM-T355C") ||
				model.equals("SM-T355Y") ||
				model.equals("SM-P350") || model.equals("SM-P355")){ 
			// Density 163.0 is just above 160, so for the tablet check only the exclusion list
			// keeps some of these models from returning true.
			density = 163.0f;
			ratio = 87.5f;
			category = 6;
		}
		else if(model.equals("P01MA")){
			// Density 163.0 with defaults. "P01MA" is in the exclusion list of
			// needsTabletWorkaround, so the density alone does not decide it.
			density = 163.0f;
		}
		else if(model.equals("LG-V480")){
			// Density 172.0 only.
			density = 172.0f;
		}
		else if(model.equals("ARCHOS 80G9")){
			// Density 173.0 only.
			density = 173.0f;
		}
		else if(model.equals("HP Slate 8 Pro") || model.equals("LIFETAB_S786X")){
			// Density 160.5 is above 160, so "HP Slate 8 Pro" passes the density test of
			// needsTabletWorkaround on SDK 14 or later.
			density = 160.5f;
		}
		else if(model.equals("SHV-E150S") || model.equals("GT-P6800") || model.equals("SC-01E")){ 
			// Category 0 again, set explicitly, with ratio equal to the default.
			density = 165.0f;
			ratio = 89.5f;
			category = 0;
		}
		else if(model.equals("Nexus 7")
				&& (Build.DEVICE.equals("flo") || Build.DEVICE.equals("deb"))){
			density = 151.1f;
			ratio = 89.5f;
			category = 19;
		}
		else if(model.equals("SH-08E") || model.equals("SH-06F") 
				|| model.equals("KFTHWA") || model.equals("KFTHWI")){ 
			// Density 151.1 only, the same value as the Nexus 7 branch above but with default
			// ratio and category.
			density = 151.1f;
		}
		else if(model.equals("SM-T230") || model.equals("SM-T230NU")
				|| model.equals("SM-T230NT") || model.equals("SM-T231")
				|| model.equals("SM-T235") || model.equals("SM-T237P")
				|| model.equals("SM-T239M")){ 
			// Density 150.7, ratio 87.5 and category 6 for this group.
			density = 150.7f;
			ratio = 87.5f;
			category = 6;
		}
		else if(model.equals("Nexus 7") 
				&& (Build.DEVICE.equals("grouper") || Build.DEVICE.equals("tilapia"))){
			density = 150.7f;
			ratio = 89.0f;
			category = 5;
		}
		else if(model.equals("KFTT") || model.equals("KFSOWI") || 
				model.equals("KFASWI")){ 
			// Density 150.4, ratio 90.0 and category 2.
			density = 150.4f;
			ratio = 90.0f;
			category = 2;
		}
		else if(model.equals("LG-V400") || model.equals("LG-V410") 
				|| model.equals("LGUK410")
				|| model.equals("TegraNote-P1640") 
				|| model.equals("HP Slate 7 Voice Tab")
				|| model.equals("N-08D") || model.equals("N-06D") 
				|| model.equals("ME173X") || model.equals("ME371MG") 
				|| model.equals("ASUS MeMO Pad 7") 
				|| model.equals("SHT21")){ 
			// Density 150.4 with default ratio and category for this mixed group.
			density = 150.4f; 
		}
		else if(model.equals("SM-T255S")){
			// Density 145.0 only.
			density = 145.0f; 
		}
		else if(model.equals("PantechP4100")){
			// Density 162.0 only, just above 160.
			density = 162.0f; 
		}
		else if(model.equals("SHW-M180S") || model.equals("SHW-M185S") || 
				model.equals("SHW-M180K") ||
				model.equals("SHW-M180L") || model.equals("SHW-M180W") ||
				model.equals("GT-P1000") || model.equals("GT-P1010") || 
				model.equals("GT-P1013") || model.equals("GT-P1000L") 
				|| model.equals("GT-P1000M") || model.equals("GT-P1000N") 
				|| model.equals("GT-P1000R") || model.equals("GT-P1000T") || 
				model.equals("SPH-P100") || model.equals("SCH-I800") || 
				model.equals("SGH-T849") || model.equals("SC-01C")){ 
			// Category 0 is set explicitly here too, with ratio 88.5.
			density = 153.5f;
			ratio = 88.5f;
			category = 0;
		}
		else if(model.equals("SHW-M430W") || model.equals("GT-P6200") || 
				model.equals("GT-P6200L") || 
				model.equals("GT-P6201") || model.equals("GT-P6210") || 
				model.equals("SC-02D") ||
				model.equals("GT-P3100") || model.equals("GT-P3100B") ||
				model.equals("GT-P3110") || model.equals("GT-P3113") ||
				model.equals("SCH-i705") || model.equals("SM-T210") || 
				model.equals("SM-T210R") || model.equals("SM-T2105") 
				|| model.equals("SM-T110") || model.equals("SM-T111") 
				|| model.equals("SM-T111M") || model.equals("SM-T113")
				|| model.equals("SM-T113NU") || model.equals("SM-T116")
				|| model.equals("SM-T116BU") || model.equals("SM-T116NU")
				|| model.equals("SM-T211") || model.equals("SM-T211M")
				|| model.equals("SM-T215") || model.equals("SM-T217S") 
				|| model.equals("SM-T217T") || model.equals("SAMSUNG-SM-T217A")){ 
			// Density 153.5 with defaults. "GT-P6200" and "GT-P6210" from this list return true
			// from needsTabletWorkaround through its first model list, whatever their density.
			density = 153.5f;
		}
		else if(model.equals("Kindle Fire") || model.equals("Amazon Kindle Fire")
				|| model.equals("KFOT") || model.equals("NookColor")
				|| model.equals("NookTablet") || model.equals("HP Slate 7") 
				|| model.equals("Novo7 Aurora") || model.equals("GT-7240")
				|| model.equals("A100") || model.equals("A101")
				|| model.equals("SmartPad7503G")){
			// Same density as the branch above. "A100" and "A101" are also on the first list of
			// needsTabletWorkaround.
			density = 153.5f;
		}
		else if(model.equals("A70S") || model.equals("A70BHT") 
				|| model.equals("G7") || model.equals("Dell Streak 7") 
				|| model.equals("AIR-910") || model.equals("EVO Tab") 
				|| model.equals("Woxter Tablet PC 73CXi") 
				|| model.equals("IDEOS S7") || model.equals("IDEOS S7 Slim")){
			// Density is set for the whole group before the nested test, so the nested test
			// changes only ratio and category for one model.
			density = 152.5f;
			// Only "Dell Streak 7" gets ratio 87.0 and category 6. The rest of the group keeps
			// 89.5 and 1.
			if(model.equals("Dell Streak 7")){
				ratio = 87.0f;
				category = 6;
			}
		}
		else if(model.equals("C6802") || model.equals("C6833") || model.equals("SOL24")){ 
			// Density 134.5, ratio 91.5 and category 8.
			density = 134.5f;
			ratio = 91.5f; 
			category = 8;
		}
		else if(model.equals("SHV-E310S") || model.equals("SHV-E310K") ||
				model.equals("SHV-E310L") ||
				model.equals("GT-I9200") || model.equals("GT-I9205") || 
				model.equals("SCH-R960") || model.equals("SGH-M819N") || 
				model.equals("SAMSUNG-SGH-I527")){
			// Density 139.2, ratio 94.0 and category 6.
			density = 139.2f;
			ratio = 94.0f;
			category = 6;
		}
		else if(model.equals("SM-A9000") || model.equals("SM-A910F")
				|| model.equals("SM-G750F") || model.equals("SM-G750H")){
			// These models end with 124.2 / 94.0 / 6.
			density = 124.2f;
			ratio = 94.0f;
			category = 6;
		}
		else if(model.equals("Nexus 6")){
			// Density 124.0 only.
			density = 124.0f;
		}
		else if(model.equals("LG-F340S") || model.equals("LG-F340K") ||
				model.equals("LG-F340L") || model.equals("LGL23") || 
				model.equals("LG-LS995") || model.equals("LG-D950") ||
				model.equals("LG-D955") || model.equals("LG-D956") || 
				model.equals("LG-D959")){
			// Density 124.2, ratio 89.5 and category 18.
			density = 124.2f;
			ratio = 89.5f;
			category = 18;
		}
		else if(model.equals("E5533") || model.equals("D5303") ||
				model.equals("D5306") || model.equals("D5322")){ 
			// Same density as the two branches above, but ratio 90.0 and category 6.
			density = 124.2f;
			ratio = 90.0f;
			category = 6;
		}
		else if(model.equals("KFARWI")){ 
			// Single model with density 129.2, ratio 90.0 and category 2.
			density = 129.2f;
			ratio = 90.0f;
			category = 2;
		}
		else if(model.equals("LG-F350S") || model.equals("LG-F350K") ||
				model.equals("LG-F350L") || model.equals("LG-D837") || 
				model.equals("LG-D838")){
			// Density 124.4, ratio 89.5 and category 18.
			density = 124.4f;
			ratio = 89.5f;
			category = 18;
		}
		else if(model.equals("IM-A890S") || model.equals("IM-A890K") || 
				model.equals("IM-A890L")){
			// Density 129.6, ratio 91.0 and category 12.
			density = 129.6f;
			ratio = 91.0f;
			category = 12;
		}
		else if(model.equals("IM-A860S") || model.equals("IM-A860K") || 
				model.equals("IM-A860L")){
			// Density 121.5, ratio 91.5 and category 11.
			density = 121.5f;
			ratio = 91.5f;
			category = 11;
		}
		else if(model.equals("HTC6600LVW") || model.equals("HTC One max") 
				|| model.equals("HTC_One_max")){
			// Density 129.5 only.
			density = 129.5f; 
		}
		else if(model.equals("GT-I9150") || model.equals("GT-I9152") || 
				model.equals("GT-I9158") || model.equals("GT-I9158V") || 
				model.equals("SCH-P709E") || model.equals("YP-GP1")){
			// Density 128.0, ratio 90.0 and category 6.
			density = 128.0f;
			ratio = 90.0f;
			category = 6;
		}
		else if(model.equals("SM-N930S") || model.equals("SM-N930F")){
			// Density 125.5, ratio 89.5 and category 19.
			density = 125.5f;
			ratio = 89.5f;
			category = 19; 
		}
		else if(model.equals("SM-N920S") || model.equals("SM-N920K") 
				|| model.equals("SM-N920L") || model.equals("SM-N920C")
				|| model.equals("SM-N920F") || model.equals("SM-N920G")
				|| model.equals("SM-N920P") || model.equals("SM-N9200")
				|| model.equals("SM-N9208") || model.equals("SAMSUNG-SM-N920A")
				|| model.equals("SM-N920R4") || model.equals("SM-N920T")
				|| model.equals("SM-N920V")){
			// This group and the next two all end with 125.4 / 90.0 / 14, so a model moved between
			// these lists keeps the same result.
			density = 125.4f;
			ratio = 90.0f;
			category = 14; 
		}
		else if(model.equals("SM-N910S") || model.equals("SM-N910K") ||
				model.equals("SM-N910L") || model.equals("SAMSUNG-SM-N910A") || 
				model.equals("SM-N910T") || model.equals("SM-N910J") ||
				model.equals("SM-N910D") || model.equals("SM-N910C") ||
				model.equals("SM-N910F") || model.equals("SM-N910G") ||
				model.equals("SM-N910H") || model.equals("SM-N910P") ||
				model.equals("SM-N910R4") || model.equals("SM-N910U") || 
				model.equals("SM-N910V") || model.equals("SM-N910W8") ||
				model.equals("SM-N9100") || model.equals("SM-N9109W") ||
				model.equals("SM-N916S") || model.equals("SM-N916K") ||
				model.equals("SM-N916L")){
			// Same triple as the branch above, for a longer list of variant strings.
			density = 125.4f; 
			ratio = 90.0f;
			category = 14;
		}
		else if(model.equals("SM-G928S") || model.equals("SM-G928F") 
				|| model.equals("SAMSUNG-SM-G928A") || model.equals("SM-G928V")
				|| model.equals("SM-G928C") || model.equals("SM-G928G")
				|| model.equals("SM-G928T") || model.equals("SM-G9280")
				|| model.equals("SM-G9287")){
			// A third list that resolves to 125.4 / 90.0 / 14.
			density = 125.4f;
			ratio = 90.0f;
			category = 14; 
		}
		else if(model.equals("Nexus 6P")){
			// Density 117.5 only.
			density = 117.5f;
		}
		else if(model.equals("LG-F600S") || model.equals("LG-F600K") ||
				model.equals("LG-F600L") || model.equals("VS990") || 
				model.equals("LG-H900") || model.equals("LG-H960") || 
				model.equals("LG-F800S") || model.equals("VS995") || 
				model.equals("LG-LS997") || model.equals("LG-H990")){
			// Density 117.5, ratio 89.5 and category 19.
			density = 117.5f; 
			ratio = 89.5f;
			category = 19; 
		}
		else if(model.equals("XT1575")){
			// Density 117.5 only.
			density = 117.5f;
		}
		else if(model.equals("SM-N900") || model.equals("SM-N900S") ||
				model.equals("SM-N900K") || model.equals("SM-N900L") ||
				model.equals("SM-N900U") || model.equals("SC-01F") ||
				model.equals("SCL22") || model.equals("SAMSUNG-SM-N900A") ||
				model.equals("SM-N900V") || model.equals("SM-N900T") ||
				model.equals("SM-N900P") || model.equals("SM-N900W8") ||
				model.equals("GT-N9000") || model.equals("SM-N9000Q") ||
				model.equals("SM-N9002") || model.equals("SM-N9005") ||
				model.equals("SM-N9006") || model.equals("SM-N9008") ||
				model.equals("SM-N9009V") || model.equals("SM-G910S")){
			// This group and the next both end with 125.8 / 88.0 / 12.
			density = 125.8f; 
			ratio = 88.0f;
			category = 12; 
		}
		else if(model.equals("SM-A800F") || model.equals("SM-A800S") ||
				model.equals("SCV32") || model.equals("SM-A810S")){
			// Same triple as the branch above.
			density = 125.8f;
			ratio = 88.0f;
			category = 12;
		}
		else if(model.equals("LG-H630") || model.equals("LG-H630D") || 
				model.equals("LG-H542") || model.equals("LGMS631") ||
				model.equals("LGLS770")){ 
			// Density 117.0 only.
			density = 117.0f;
		}
		else if(model.equals("ZP950") || model.equals("S510") || 
				model.equals("LG-D631")){
			// Density 127.5 only.
			density = 127.5f; 
		}
		else if(model.equals("SM-J200BT") || model.equals("SM-J200G") ||
				model.equals("SM-J200GU") || model.equals("SM-J200H") ||
				model.equals("SM-J200M")){
			// Density 125.8 alone. It matches the two branches above in density, but ratio and
			// category keep their defaults.
			density = 125.8f; 
		}
		else if(model.equals("SM-N915S") || model.equals("SM-N915K") ||
				model.equals("SAMSUNG-SM-N915A") || model.equals("SM-N915A") ||
				model.equals("SM-N915F") || model.equals("SM-N915T") ||
				model.equals("SM-N915V") || model.equals("SM-N915G") ||
				model.equals("SM-N915FY") || model.equals("SM-N915R4") ||
				model.equals("SC-01G") || model.equals("SCL24")){
			// Density 120.2, ratio 88.5 and category 9.
			density = 120.2f;
			ratio = 88.5f;
			category = 9;
		}
		else if(model.equals("IM-A880S") || model.equals("IM-A900S") ||
				model.equals("IM-A900K") || model.equals("IM-A900L")){
			// Density 122.8, ratio 91.0 and category 15.
			density = 122.8f;
			ratio = 91.0f;
			category = 15; 
		}
		else if(model.equals("SM-G935S") || model.equals("SAMSUNG-SM-G935A") ||
				model.equals("SM-G935F") || model.equals("SM-G935FD") ||
				model.equals("SM-G935I") || model.equals("SM-G935P") ||
				model.equals("SM-G935T") || model.equals("SM-G935V") ||
				model.equals("SM-G935W8") || model.equals("SM-G9350")){ 
			// Density 121.7, ratio 91.0 and category 19.
			density = 121.7f;
			ratio = 91.0f;
			category = 19;
		}
		else if(model.equals("LG-F500S") || model.equals("LG-F500L") ||
				model.equals("LG-H810") || model.equals("LG-H811") ||
				model.equals("LG-H812") || model.equals("LG-H815") ||
				model.equals("LG-H815TR") || model.equals("LG-H818") ||
				model.equals("VS986") || model.equals("LGLS991")){
			// Density 113.0, ratio 89.5 and category 19.
			density = 113.0f;
			ratio = 89.5f;
			category = 19;
		}
		else if(model.equals("LG-F400S") || model.equals("LG-F400K") ||
				model.equals("LG-F400L") || model.equals("LG-D855") ||
				model.equals("LG-D851") || model.equals("LG-D850") ||
				model.equals("LG-D856") || model.equals("LG-D858HK") ||
				model.equals("VS985 4G") || model.equals("LGLS990") ||
				model.equals("LGUS990") || model.equals("LG-D852")){
			// This group and the next both end with 113.0 / 89.0 / 18.
			density = 113.0f;
			ratio = 89.0f;
			category = 18;
		}
		else if(model.equals("LG-F460S") || model.equals("LG-F460K") ||
				model.equals("LG-F460L") || model.equals("LGL24") ||
				model.equals("LGV31")){
			// Same triple as the branch above.
			density = 113.0f;
			ratio = 89.0f;
			category = 18;
		}
		else if(model.equals("Pixel XL")){
			// Density 113.0 only.
			density = 113.0f; 
		}
		else if(model.equals("XT1585") || model.equals("XT1650")){
			// Density 120.0, ratio 90.0 and category 12.
			density = 120.0f;
			ratio = 90.0f;
			category = 12;
		}
		else if(model.equals("SM-A700S") || model.equals("SM-A700F") ||
				model.equals("SM-A700FD") || model.equals("SM-A700H") ||
				model.equals("SM-A710S") || model.equals("SM-A710L") ||
				model.equals("SM-A710F") || model.equals("SM-A710M") ||
				model.equals("SM-G610F")){
			// Density 121.3, ratio 90.0 and category 15.
			density = 121.3f;
			ratio = 90.0f;
			category = 15; 
		}
		else if(model.equals("LG-F240S") || model.equals("LG-F240K") ||
				model.equals("LG-F240L") || model.equals("L-04E") ||
				model.equals("LG-E980") || model.equals("LG-E986") ||
				model.equals("LG-E988") || model.equals("LG-F310LR")){
			// Density 121.0, ratio 90.0 and category 11.
			density = 121.0f;
			ratio = 90.0f;
			category = 11; 
		}
		else if(model.equals("LG-F510L") || model.equals("LG-H955")){
			// Density 113.0 with ratio 90.0 and category 11.
			density = 113.0f;
			ratio = 90.0f;
			category = 11; 
		}
		else if(model.equals("XT1635-02")){
			// Single model with density 120.0, ratio 90.0 and category 12.
			density = 120.0f;
			ratio = 90.0f;
			category = 12; 
		}
		else if(model.equals("XT1562") || model.equals("XT1563") ||
				model.equals("XT1565") || model.equals("Moto G (4)") ||
				model.equals("Moto G (4) Plus")){
			// Density 112.0, ratio 90.0 and category 12.
			density = 112.0f;
			ratio = 90.0f;
			category = 12; 
		}
		else if(model.equals("E5306") || model.equals("E5333") || model.equals("E6853") || model.equals("SO-03H")){
			// This branch and the two after it each set density 112.0 only, so all of them end
			// with 112.0 / 89.5 / 1.
			density = 112.0f;
		}
		else if(model.equals("SH-01G") || model.equals("SH-03G")){
			density = 112.0f;
		}
		else if(model.equals("A0001")){
			density = 112.0f;
		}
		else if(model.equals("Redmi Note 3")){
			// Density 120.0 only.
			density = 120.0f;
		}
		else if(model.equals("SHV-E250S") || model.equals("SHV-E250K") 
				|| model.equals("SHV-E250L") || model.equals("GT-N7100") 
				|| model.equals("GT-N7102") || model.equals("GT-N7105")
				|| model.equals("GT-N7108") || model.equals("GT-N7108D") 
				|| model.equals("SCH-N719") || model.equals("GT-N7105T") 
				|| model.equals("SC-02E") || model.equals("SAMSUNG-SGH-I317") 
				|| model.equals("GT-I7105") || model.equals("SGH-I317M") 
				|| model.equals("SGH-T889") || model.equals("SGH-T889V") 
				|| model.equals("SCH-I605") || model.equals("SCH-R950") 
				|| model.equals("SPH-L900") 
				|| model.equals("SM-N750") || model.equals("SM-N750S") 
				|| model.equals("SM-N750L") || model.equals("SM-N7500Q") 
				|| model.equals("SM-N7502") || model.equals("SM-N7505")
				|| model.equals("SM-N7507") || model.equals("SM-N7508V")){ 
			// Every model in this group first gets density 122.8, ratio 88.5 and category 6. The
			// nested block for one model does not change these values.
			density = 122.8f;
			ratio = 88.5f; 
			category = 6;
			if(model.equals("GT-N7100")){ 
				ratio = 88.5f;
				String networkCountryIso = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE))
						.getNetworkCountryIso();
				if(Build.VERSION.SDK_INT >= 16 && !networkCountryIso.equals("ru")
						&& !networkCountryIso.equals("in") && !networkCountryIso.equals("ar")){
					networkCountryIso.equals("br");
				}
			}
		}
		else if(model.equals("SM-E700F") || model.equals("SM-E700H") || 
				model.equals("SM-E700M") || model.equals("SM-E7000") || 
				model.equals("SM-J700K") || model.equals("SM-J700F") || 
				model.equals("SM-J700H") || model.equals("SM-J700M") || 
				model.equals("SM-J700T") || model.equals("SM-J700T1") || 
				model.equals("SM-J710F") || model.equals("SM-J710FN")){ 
			// Same triple 122.8 / 88.5 / 6 as the group above, for a different list of models.
			density = 122.8f;
			ratio = 88.5f; 
			category = 6;
		}
		else if(model.equals("HTC Desire 816")
				|| model.equals("HTC Desire 816G dual sim")
				|| model.equals("HTC Desire 816 dual sim")
				|| model.equals("HTC_D816W")
				|| model.equals("HTC Desire 820")
				|| model.equals("HTC Desire 820 dual sim")){ 
			// Density 113.0 only.
			density = 113.0f;
		}
		else if(model.equals("D2502") || model.equals("D2533")){ 
			// Density 113.0 only.
			density = 113.0f;
		}
		else if(model.equals("LG-D680") || model.equals("LG-D681")
				|| model.equals("LG-D682TR") || model.equals("LG-D685")
				|| model.equals("LG-D686") || model.equals("LG-D690")){ 
			// Density 121.0, ratio 90.0 and category 11.
			density = 121.0f;
			ratio = 90.0f;
			category = 11;
		}
		else if(model.equals("LGLS885") || model.equals("LG-D690") ||
				model.equals("LG-D690n") || model.equals("LG-D693") ||
				model.equals("LG-D693n")){
			// Density 113.0, ratio 90.0 and category 11.
			density = 113.0f;
			ratio = 90.0f;
			category = 11;
		}
		else if(model.equals("XT1580")){
			// Density 110.0, ratio 90.0 and category 12.
			density = 110.0f;
			ratio = 90.0f;
			category = 12;
		}
		else if(model.equals("F-02H") || model.equals("SH-04F")){ 
			// Density 110.0 only.
			density = 110.0f;
		}
		else if(model.equals("LG-F700S") || model.equals("LG-F700L") ||
				model.equals("LG-H831") || model.equals("LG-H850") ||
				model.equals("LG-H860") || model.equals("LGLS992") ||
				model.equals("LGUS992")){
			// Density 109.2 only.
			density = 109.2f;
		}
		else if(model.equals("IM-A910S") || model.equals("IM-A910K") ||
				model.equals("IM-A910L")){
			// Density 117.1, ratio 88.5 and category 15.
			density = 117.1f;
			ratio = 88.5f;
			category = 15; 
		}
		else if(model.equals("SH-01H") || model.equals("SH-04H")){ 
			// Density 109.2 only.
			density = 109.2f;
		}
		else if(model.equals("SHV-E160S") || model.equals("SHV-E160K") 
				|| model.equals("SHV-E160L") || model.equals("GT-N7000") 
				|| model.equals("GT-N7000B") || model.equals("GT-N7005") 
				|| model.equals("GT-I9220") || model.equals("GT-I9228") 
				|| model.equals("SCH-I889") || model.equals("SC-05D") 
				|| model.equals("SAMSUNG-SGH-I717") || model.equals("SGH-I717D")
				|| model.equals("SGH-I717M") || model.equals("SGH-I717R")){
			// Every model in this group gets density 114.0, ratio 91.0 and category 6. The nested
			// block for two models leaves these values unchanged.
			density = 114.0f;
			ratio = 91.0f; 
			category = 6;
			if(model.equals("GT-N7000") || model.equals("GT-N7000B")){ 
				String networkCountryIso = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE))
						.getNetworkCountryIso();
				if((Build.VERSION.SDK_INT < 14 || !networkCountryIso.equals("de"))
						&& (Build.VERSION.SDK_INT >= 16 && !networkCountryIso.equals("au"))){
					networkCountryIso.equals("hk");
				}
			}
		}
		else if(model.equals("LG-K420") || model.equals("LG-K428")
				|| model.equals("LG-K430") || model.equals("LGMS428")
				|| model.equals("LG-K210")){
			// Density 109.2 only.
			density = 109.2f;
		}
		else if(model.equals("D5102") || model.equals("D5103") 
				|| model.equals("D5106")){ 
			// Density 109.2, ratio 90.0 and category 6.
			density = 109.2f;
			ratio = 90.0f;
			category = 6;
		}
		else if(model.equals("IM-A850S") || model.equals("IM-A850K") || 
				model.equals("IM-A850L")){ 
			// Density 109.2, ratio 92.0 and category 11.
			density = 109.2f;
			ratio = 92.0f;
			category = 11;
		}
		else if(model.equals("SM-G710K") || model.equals("SM-G710L") ||
				model.equals("SM-G710") || model.equals("SM-G7102") ||
				model.equals("SM-G7102T") || model.equals("SM-G7105") ||
				model.equals("SM-G7105L") || model.equals("SM-G7106")){
			// Density 116.2, ratio 89.0 and category 12.
			density = 116.2f;
			ratio = 89.0f;
			category = 12;
		}
		else if(model.equals("SM-G720AX") || model.equals("SM-G720N0") ||
				model.equals("SM-G7202") || model.equals("SM-J510F") ||
				model.equals("SM-J510FN") || model.equals("SM-J510GN")){
			// Density 116.1, ratio 89.5 and category 15.
			density = 116.1f;
			ratio = 89.5f;
			category = 15;
		}
		else if(model.equals("SM-A510S") || model.equals("SM-A510F") ||
				model.equals("SM-A510M") || model.equals("SM-A510Y") ||
				model.equals("SM-A520F") || model.equals("SM-A520X") ||
				model.equals("SM-C5000")){
			// Density 114.8, ratio 89.5 and category 15.
			density = 114.8f;
			ratio = 89.5f;
			category = 15; 
		}
		else if(model.equals("LG-F410S") || model.equals("LG-F320S") ||
				model.equals("LG-F320K") || model.equals("LG-F320L") ||
				model.equals("LG-D800") || model.equals("LG-D801") ||
				model.equals("LG-D802") || model.equals("LG-D802TR") ||
				model.equals("LG-D803") || model.equals("LG-D805") ||
				model.equals("LG-D806") || model.equals("LG-DS1203") ||
				model.equals("L-01F") || model.equals("LGL22C") ||
				model.equals("LG-LS980") || model.equals("VS980 4G") ||
				model.equals("LG VS980") || model.equals("LG-H735") ||
				model.equals("LG-H736") || model.equals("LG-K580")){
			// Density 107.7, ratio 89.0 and category 19.
			density = 107.7f;
			ratio = 89.0f;
			category = 19;
		}
		else if(model.equals("Nexus 5X")){
			// Density 107.7 only.
			density = 107.7f;
		}
		else if(model.equals("D6502") || model.equals("D6503") 
				|| model.equals("D6543") || model.equals("SO-03F")
				|| model.equals("SO-01G") || model.equals("SOL26")
				|| model.equals("401SO") || model.equals("D6603")
				|| model.equals("D6616") || model.equals("D6633")
				|| model.equals("D6653") || model.equals("D6708")
				|| model.equals("E6533") || model.equals("E6553")
				|| model.equals("SO-03G") || model.equals("SOV31")
				|| model.equals("SO-01H") || model.equals("501SO")
				|| model.equals("E6603") || model.equals("E6633")
				|| model.equals("E6653") || model.equals("E6683")){ 
			// Density 107.5, ratio 90.0 and category 6.
			density = 107.5f;
			ratio = 90.0f;
			category = 6;
		}
		else if(model.equals("XT1225") || model.equals("XT1093")
				|| model.equals("XT1094") || model.equals("XT1095")
				|| model.equals("XT1096") || model.equals("XT1097")
				|| model.equals("XT1098")){
			// Density 107.5, ratio 92.0 and category 12.
			density = 107.5f;
			ratio = 92.0f;
			category = 12;
		}
		else if(model.equals("F-02G") || model.equals("F-06E") ||
				model.equals("SHL25") || model.equals("SBM302SH") ||
				model.equals("304SH") || model.equals("402SH") ||
				model.equals("403SH")){
			// Density 107.5 only.
			density = 107.5f;
		}
		else if(model.equals("HTC6545LVW") || model.equals("HTC Desire Eye") || model.equals("HTC Desire EYE")){ 
			// Density 107.5 only. Two case spellings of the same name are both listed because
			// equals is case-sensitive.
			density = 107.5f;
		}
		else if(model.equals("LG-F300S") || model.equals("LG-F300K") ||
				model.equals("LG-F300L")){
			// Density 104.7, ratio 88.5 and category 18.
			density = 104.7f;
			ratio = 88.5f;
			category = 18;
		}
		else if(model.equals("SM-G930S") || model.equals("SM-G930K") ||
				model.equals("SM-G930L") || model.equals("SAMSUNG-SM-G930A") ||
				model.equals("SM-G930F") || model.equals("SM-G930I") ||
				model.equals("SM-G930T1") || model.equals("SM-G930V") ||
				model.equals("SM-G930P") || model.equals("SM-G930W8") ||
				model.equals("SM-G9308")){
			// The three Galaxy S groups that follow all share density 112.7 and category 19 but
			// differ in ratio: 91.0 here, 88.0 next and 88.5 after that.
			density = 112.7f;
			ratio = 91.0f;
			category = 19;
		}
		else if(model.equals("SM-G920S") || model.equals("SM-G920K") ||
				model.equals("SM-G920L") || model.equals("SM-G920") ||
				model.equals("SC-05G") || model.equals("SAMSUNG-SM-G920A") ||
				model.equals("SM-G920F") || model.equals("SM-G920I") ||
				model.equals("SM-G920M") || model.equals("SM-G920R4") ||
				model.equals("SM-G920T") || model.equals("SM-G920T1") ||
				model.equals("SM-G920V") || model.equals("SM-G920P") ||
				model.equals("SM-G920W8") || model.equals("SM-G9200") ||
				model.equals("SM-G9208") || model.equals("SAMSUNG-SM-G890A")){
			// Ratio 88.0 distinguishes this group from the neighbouring ones.
			density = 112.7f;
			ratio = 88.0f;
			category = 19;
		}
		else if(model.equals("SM-G925S") || model.equals("SM-G925K") ||
				model.equals("SC-04G") || model.equals("SCV31") ||
				model.equals("SAMSUNG-SM-G925A") || model.equals("SM-G925F") ||
				model.equals("SM-G925I") || model.equals("SM-G925P") ||
				model.equals("SM-G925R") || model.equals("SM-G925T") ||
				model.equals("SM-G925V") || model.equals("SM-G925W8") ||
				model.equals("SM-G9250")){
			// Ratio 88.5 with the shared density and category.
			density = 112.7f;
			ratio = 88.5f;
			category = 19;
		}
		else if(model.equals("SM-G906S") || model.equals("SM-G906K") ||
				model.equals("SM-G906L")){
			// Density 112.5, ratio 91.0 and category 12.
			density = 112.5f;
			ratio = 91.0f;
			category = 12;
		}
		else if(model.equals("SM-G900S") || model.equals("SM-G900K") ||
				model.equals("SM-G900L") || model.equals("SC-04F") ||
				model.equals("SCL23") || model.equals("SM-G900") ||
				model.equals("SAMSUNG-SM-G900A") || model.equals("SM-G900F") ||
				model.equals("SM-G900FD") || model.equals("SM-G900FQ") ||
				model.equals("SM-G900H") || model.equals("SM-G900I") ||
				model.equals("SM-G900M") || model.equals("SM-G900MD") ||
				model.equals("SM-G900P") || model.equals("SM-G900R4") ||
				model.equals("SM-G900R6") || model.equals("SM-G900V") ||
				model.equals("SM-G900T") || model.equals("SM-G900T1") ||
				model.equals("SM-G900W8") || model.equals("SM-G900X") ||
				model.equals("SM-G9008V") || model.equals("SM-G9009W") ||
				model.equals("SC-02G") || model.equals("SAMSUNG-SM-G870A") ||
				model.equals("SM-G870W") || model.equals("SM-G860P") ||
				model.equals("SM-G901F") || model.equals("SM-G903F") ||
				model.equals("SM-G903M") || model.equals("SM-G903W") ||
				model.equals("SM-G9006V")){
			// Every model in this group gets density 112.9, ratio 90.5 and category 12. The nested
			// test below assigns nothing.
			density = 112.9f;
			ratio = 90.5f;
			category = 12;
			if(!model.equals("SM-G901F") && !model.equals("SM-G903F")
					&& !model.equals("SM-G903M") && !model.equals("SM-G903W")
					&& !model.equals("SM-G9006V")){
			}
		}
		else if(model.equals("SHV-E300S") || model.equals("SHV-E300K") ||
				model.equals("SHV-E300L") || model.equals("SC-04E") ||
				model.equals("GT-I9500") || model.equals("GT-I9502") ||
				model.equals("GT-I9505") || model.equals("GT-I9506") ||
				model.equals("GT-I9507") || model.equals("GT-I9507V") ||
				model.equals("GT-I9508V") || model.equals("SCH-I545") ||
				model.equals("SCH-I545L") || model.equals("SCH-I545PP") ||
				model.equals("SAMSUNG-SGH-I337") || model.equals("SAMSUNG-SGH-I537") ||
				model.equals("SPH-L720") || model.equals("SPH-L720T") ||
				model.equals("SGH-M919") || model.equals("SGH-M919N") ||
				model.equals("SGH-M919V") || model.equals("SCH-R970") ||
				model.equals("SCH-R970C") || model.equals("SCH-R970X") ||
				model.equals("SM-S975L") || model.equals("SGH-I337") ||
				model.equals("SGH-I337M") || model.equals("SHV-E470S") ||
				model.equals("GT-I9295") || model.equals("SHV-E330S") ||
				model.equals("SHV-E330K") || model.equals("SHV-E330L") ||
				model.equals("SC-02F") || model.equals("GT-I9515") ||
				model.equals("GT-I9515L")){
			// Density 110.3 and category 6 apply to the whole group. Ratio starts at 90.5 and is
			// lowered for one model below.
			density = 110.3f; 
			ratio = 90.5f;
			category = 6;
			// This override must come after the group-wide assignment: "SAMSUNG-SGH-I337" ends
			// with ratio 90.0, while "GT-I9505" keeps 90.5.
			if(model.equals("SAMSUNG-SGH-I337")){
				ratio = 90.0f;
			}
		}
		else if(model.equals("LG-F220K")){ 
			// Density 110.9, ratio 92.5 and category 11.
			density = 110.9f; 
			ratio = 92.5f;
			category = 11;
		}
		else if(model.equals("Nexus 5")){
			// "Nexus 5" gets density 102.4, ratio 92.0 and category 19.
			density = 102.4f;
			ratio = 92.0f;
			category = 19;
		}
		else if(model.equals("C6902") || model.equals("C6903") || model.equals("C6906")
				|| model.equals("SO-01F") || model.equals("SOL23")
				|| model.equals("SOL22") || model.equals("C6502")
				|| model.equals("C6503") || model.equals("C6506")
				|| model.equals("SOL25") || model.equals("C6916")
				|| model.equals("C6943") || model.equals("D6563")
				|| model.equals("SO-04H") || model.equals("E5603")
				|| model.equals("E5643")){
			// Density 102.9, ratio 90.0 and category 6.
			density = 102.9f; 
			ratio = 90.0f;
			category = 6;
		}
		else if(model.equals("C6602") || model.equals("C6603") 
				|| model.equals("SO-02E") || model.equals("C6606")){ 
			// Same density as the group above but ratio 91.5 and category 8.
			density = 102.9f; 
			ratio = 91.5f;
			category = 8;
		}
		else if(model.equals("P-02E")){ 
			// Density 110.9, ratio 92.5 and category 11.
			density = 110.9f;
			ratio = 92.5f;
			category = 11;
		}
		else if(model.equals("Archos 50 Diamond") || model.equals("MI 3") 
				|| model.equals("MI 3W") || model.equals("MI 4W") 
				|| model.equals("Mi 4i")){
			// Density 110.7 only.
			density = 110.7f; 
		}
		else if(model.equals("SBM206SH") || model.equals("SH-01F") 
				|| model.equals("SHV32") || model.equals("F-02E") 
				|| model.equals("F-01F") || model.equals("F-05F")
				|| model.equals("202F") || model.equals("301F")
				|| model.equals("FJL22") || model.equals("KYL22")
				|| model.equals("KYV32") || model.equals("KYV31")){
			// Density 102.9 only.
			density = 102.9f;
		}
		else if(model.equals("HTC One A9") || model.equals("HTL21") 
				|| model.equals("HTC Butterfly") || model.equals("HTC Butterfly S")
				|| model.equals("HTC Desire 616 dual sim")
				|| model.equals("HTC Desire 620")
				|| model.equals("HTC Desire 620G dual sim")){
			// This branch and the next both set density 111.0 only.
			density = 111.0f; 
		}
		else if(model.equals("HTC One M9") || model.equals("HTC_0PJA10") 
				|| model.equals("HTL23") || model.equals("HTC6525LVW") 
				|| model.equals("HTC One_M8") || model.equals("HTC One_M8 dual sim")
				|| model.equals("HTC One_M8 Eye") || model.equals("HTC_0PCV2")
				|| model.equals("HTC_0P6B")){ 
			// Density 111.0 only.
			density = 111.0f;
		}
		else if(model.equals("SM-A500S") || model.equals("SM-A500L") ||
				model.equals("SM-A500F") || model.equals("SM-A500FQ") ||
				model.equals("SM-A500FU") || model.equals("SM-A500G") ||
				model.equals("SM-A500H") || model.equals("SM-A500M") ||
				model.equals("SM-A500W") || model.equals("SM-A500Y") ||
				model.equals("SM-A5000")){ 
			// This group and the next both end with 110.1 / 90.0 / 15.
			density = 110.1f;
			ratio = 90.0f;
			category = 15;
		}
		else if(model.equals("SM-E500F") || model.equals("SM-E500H") ||
				model.equals("SM-E500M") || model.equals("SAMSUNG-SM-J320A") ||
				model.equals("SM-J210F") || model.equals("SM-J320F") ||
				model.equals("SM-J320FN") || model.equals("SM-J320H") ||
				model.equals("SM-J320M") || model.equals("SM-J320V") ||
				model.equals("SM-J500N0") || model.equals("SM-J500F") ||
				model.equals("SM-J500FN") || model.equals("SM-J500G") ||
				model.equals("SM-J500H") || model.equals("SM-J500M") ||
				model.equals("SM-J5008") || model.equals("SM-E5000") ||
				model.equals("SM-G550FY") || model.equals("SM-G570F")){
			// Same triple as the branch above.
			density = 110.1f;
			ratio = 90.0f;
			category = 15;
		}
		else if(model.equals("LG-F470S") || model.equals("LG-F470K") ||
				model.equals("LG-F470L") || model.equals("LG-D722") ||
				model.equals("LG-D722AR") || model.equals("LG-D723") ||
				model.equals("LG-H500") || model.equals("LG-H502") ||
				model.equals("LG-H520") || model.equals("LG-H522") ||
				model.equals("LG-F570S") || model.equals("LGLS751") ||
				model.equals("LG-K350") || model.equals("LG-F740L") ||
				model.equals("LG-K500")){
			// Density 102.6, ratio 92.5 and category 11.
			density = 102.6f;
			ratio = 92.5f;
			category = 11;
		}
		else if(model.equals("IM-A840S") || model.equals("IM-A840SP")
				|| model.equals("IM-A870S") || model.equals("IM-A870K")
				|| model.equals("IM-A870L") || model.equals("IM-A870")){
			// Density 102.8 is assigned first and is kept only by the "IM-A840" pair. The else
			// path overwrites it.
			density = 102.8f;
			if(model.equals("IM-A840S") || model.equals("IM-A840SP")){
				// "IM-A840S" and "IM-A840SP" end with 102.8 / 90.0 / 11.
				ratio = 90.0f;
				category = 11;
			}
			else{
				// The "IM-A870" models overwrite density to 102.7 and take ratio 92.0. Both paths
				// set category 11.
				density = 102.7f;
				ratio = 92.0f;
				category = 11;
			}		
		}
		else if(model.equals("XT1063") || model.equals("XT1064") ||
				model.equals("XT1068") || model.equals("XT1069") ||
				model.equals("XT1072") || model.equals("XT1078") ||
				model.equals("XT1079") || model.equals("MotoG3") ||
				model.equals("MotoG3-TE") || model.equals("Moto G Play") ||
				model.equals("XT1706")){
			// Density 103.2, ratio 92.0 and category 12.
			density = 103.2f;
			ratio = 92.0f;
			category = 12;
		}
		else if(model.equals("P-07D")){ 
			// Density 103.1, ratio 92.5 and category 11.
			density = 103.1f;
			ratio = 92.5f;
			category = 11;
		}
		else if(model.equals("E2363") || model.equals("E2303") || 
				model.equals("E2306") || model.equals("E2333") || 
				model.equals("E2104") || model.equals("E2115") || 
				model.equals("C2304") || model.equals("C2305")){ 
			// Density 110.0, ratio 91.0 and category 8.
			density = 110.0f;
			ratio = 91.0f;
			category = 8;
		}
		else if(model.equals("PadFone Infinity") || model.equals("ASUS PadFone X") || 
				model.equals("305SH") || model.equals("306SH") || 
				model.equals("F-01H") || model.equals("XT1080") || 
				model.equals("Redmi 3S") || model.equals("ALE-L21") || 
				model.equals("ALE-L23") || model.equals("N9515") || 
				model.equals("Lenovo P780") || model.equals("Lenovo P780_ROW")){ 
			// Density 103.1 only, for a mixed group of makers.
			density = 103.1f;
		}
		else if(model.equals("LG-F200S") || model.equals("LG-F200K") ||
				model.equals("LG-F200L")){
			// Density 101.4, ratio 92.0 and category 11.
			density = 101.4f;
			ratio = 92.0f;
			category = 11;
		}
		else if(model.equals("LG-F100S") || model.equals("LG-F100L") ||
				model.equals("VS950 4G") || model.equals("L-06D") ||
				model.equals("LG-P895")){
			// Density 101.3, ratio 90.0 and category 11.
			density = 101.3f;
			ratio = 90.0f;
			category = 11;
		}
		else if(model.equals("SM-S920L") || model.equals("SM-G530BT") ||
				model.equals("SM-G530F") || model.equals("SM-G530W") ||
				model.equals("SAMSUNG-SM-G530A") || model.equals("SAMSUNG-SM-G530AZ") ||
				model.equals("SM-G530FZ") || model.equals("SM-G530H") ||
				model.equals("SM-G530M") || model.equals("SM-G530MU") ||
				model.equals("SM-G530T") || model.equals("SM-G530T1") ||
				model.equals("SM-G530Y") || model.equals("SM-G5306W") ||
				model.equals("SM-G5308W") || model.equals("SM-G531BT") ||
				model.equals("SM-G531F") || model.equals("SM-G531H") ||
				model.equals("SM-G531M")){
			// Density 110.0, ratio 89.5 and category 6.
			density = 110.0f;
			ratio = 89.5f;
			category = 6;
		}
		else if(model.equals("HTC D516w") 
				|| model.equals("HTC Desire 516 dual sim") 
				|| model.equals("HTC Desire 700 dual sim")){ 
			// Density 110.0 only.
			density = 110.0f; 
		}
		else if(model.equals("IS01") || model.equals("SH-10B") || model.equals("C6740")){ 
			// Density 110.0 only.
			density = 110.0f; 
		}
		else if(model.equals("SHV-E270S") || model.equals("SHV-E270K") || model.equals("SHV-E270L") ||
				model.equals("SHV-E275S") || model.equals("SHV-E275K") ||
				model.equals("GT-I9080L") || model.equals("GT-I9082") || model.equals("GT-I9082L") ||
				model.equals("GT-I9082i") || model.equals("GT-I9118") || model.equals("GT-I9060") || 
				model.equals("GT-I9060C") || model.equals("GT-I9060I") ||
				model.equals("GT-I9060L") || model.equals("GT-I9060M") || model.equals("GT-I9063T") || 
				model.equals("SCH-I879")){ 
			// Density 109.4, ratio 87.5 and category 6.
			density = 109.4f;
			ratio = 87.5f;
			category = 6;
		}
		else if(model.equals("YP-GB70") || model.equals("YP-G70")){ 
			// Same density as the branch above but ratio 88.5.
			density = 109.4f; 
			ratio = 88.5f;
			category = 6;
		}
		else if(model.equals("LG-D331") || model.equals("LG-D335") ||
				model.equals("LG-D337") || model.equals("LG-X165g") ||
				model.equals("LG-X170g") || model.equals("LGMS330") ||
				model.equals("LG-K330") || model.equals("LG-D380") ||
				model.equals("LG-D385") || model.equals("LG-D373") ||
				model.equals("LG-D370")){ 
			// Density 109.2 only.
			density = 109.2f; 
		}
		else if(model.equals("Nokia_XL")){
			// Density 108.0 only.
			density = 108.0f;
		} 
		else if(model.equals("SBM203SH") || model.equals("SH-02E") || model.equals("SHL22")){ 
			// Category 24 is the largest value any branch assigns, and it is shared by several
			// groups with ratio 93.0.
			density = 101.3f;
			ratio = 93.0f;
			category = 24;
		}
		else if(model.equals("SHL23") || model.equals("SH-06E")){ 
			// Density 99.5, ratio 93.0 and category 24.
			density = 99.5f;
			ratio = 93.0f;
			category = 24;
		}
		else if(model.equals("SHW-M440S") || model.equals("SC-06D") || 
				model.equals("GT-I9300") || model.equals("GT-I9300T") ||
				model.equals("GT-I9300I") ||
				model.equals("SCH-I535") || model.equals("SAMSUNG-SGH-I747") || 
				model.equals("SGH-I747M") ||
				model.equals("SGH-T999") || model.equals("SGH-T999L") || 
				model.equals("SGH-T999N") || model.equals("SGH-T999V") || 
				model.equals("SPH-L710") || model.equals("SPH-L710T") || 
				model.equals("SCH-R530") || model.equals("SCH-R530C") || 
				model.equals("SCH-R530M") || model.equals("SCH-R530U") || 
				model.equals("SCH-R530X") || model.equals("SCH-S968C") || 
				model.equals("SCH-L710") || model.equals("SC-03E") || 
				model.equals("GT-I9301I") || model.equals("GT-I9301Q") || 
				model.equals("SHV-E210S") || model.equals("SHV-E210K") || 
				model.equals("SHV-E210L") || model.equals("GT-I9305") || model.equals("GT-I9305T") || 
				model.equals("SCL21") || model.equals("SM-C111") || 
				model.equals("SM-C115")){
			// Density 106.2 and category 6 apply to the whole group. Ratio starts at 91.0.
			density = 106.2f;
			ratio = 91.0f;
			category = 6;
			// The "SHV-E210" and "GT-I9305" variants end with ratio 90.0 instead of 91.0. This
			// works because the override runs after the group-wide value.
			if(model.equals("SHV-E210S") || model.equals("SHV-E210K") || 
					model.equals("SHV-E210L") || model.equals("GT-I9305") || model.equals("GT-I9305T")){
				ratio = 90.0f;
			}
		}
		else if(model.equals("IM-A830S") || model.equals("IM-A830K") 
				|| model.equals("IM-A830L") || model.equals("IM-A830KE")
				|| model.equals("ADR930L")){
			// Density 98.7, ratio 92.0 and category 11.
			density = 98.7f;
			ratio = 92.0f;
			category = 11;
		}
		else if(model.equals("D2303") || model.equals("D2305") || model.equals("D2306")
				|| model.equals("D2302") || model.equals("D2403") || model.equals("D2406")){ 
			// Density 98.7, ratio 91.0 and category 8.
			density = 98.7f;
			ratio = 91.0f;
			category = 8;
		}
		else if(model.equals("HTC One") || model.equals("One") || model.equals("HTCONE")
				|| model.equals("HTC One 801e") || model.equals("HTC_PN071")
				|| model.equals("HTC6500LVW") || model.equals("HTC One dual sim")
				|| model.equals("HTL22")){ 
			// Density and ratio are set for the group, but category is not, so every HTC One
			// variant here returns level 1.
			density = 103.0f; 
			ratio = 89.0f;
			if(!model.equals("HTC One") && !model.equals("One") && !model.equals("HTCONE")
					&& !model.equals("HTC One 801e")){
			}
		}
		else if(model.equals("P-03E")){ 
			// Density 103.6, ratio 92.5 and category 11.
			density = 103.6f;
			ratio = 92.5f;
			category = 11;
		}
		else if(model.equals("SHV33")){ 
			// Density 96.0 only.
			density = 96.0f; 		
		}
		else if(model.equals("SM-G850S") || model.equals("SM-G850K") ||  
				model.equals("SM-G850F") || model.equals("SM-G850FQ") ||  
				model.equals("SM-G850M") || model.equals("SM-G850W") ||  
				model.equals("SM-G850Y") || model.equals("SAMSUNG-SM-G850A") ||  
				model.equals("SM-A310N0") || model.equals("SM-A310F")){ 
			// Density 104.8, ratio 91.0 and category 6.
			density = 104.8f;
			ratio = 91.0f;
			category = 6;
		}
		else if(model.equals("LG-F180S") || model.equals("LG-F180K") ||
				model.equals("LG-F180L") || model.equals("L-01E") ||
				model.equals("LGL21") || model.equals("LG-E970") ||
				model.equals("LG-E973") || model.equals("LG-E975") ||
				model.equals("LG-E976") || model.equals("LG-E977") ||
				model.equals("LG-E987") || model.equals("LG-LS970")){
			// Density 101.8, ratio 89.0 and category 11.
			density = 101.8f;
			ratio = 89.0f;
			category = 11;
		}
		else if(model.equals("Nexus 4")){
			// "Nexus 4" gets density 95.0, ratio 87.5 and category 11.
			density = 95.0f;
			ratio = 87.5f;
			category = 11;
		}
		else if(model.equals("LG-F160S") || model.equals("LG-F160K") || model.equals("LG-F160LV") 
				|| model.equals("VS930 4G") || model.equals("LG-F260S") 
				|| model.equals("LG-P880") || model.equals("LG-LG870")
				|| model.equals("LG-AS780") || model.equals("LG-D605")){ 
			// Density 103.6, ratio 88.5 and category 11.
			density = 103.6f;
			ratio = 88.5f;
			category = 11;
		}
		else if(model.equals("LG-F540L") || model.equals("LG-H422") ||
				model.equals("LG-H440") || model.equals("LG-H440AR") ||
				model.equals("LG-H440n") || model.equals("LG-H443")){
			// Density 96.0, ratio 89.0 and category 18.
			density = 96.0f;
			ratio = 89.0f;
			category = 18;
		}
		else if(model.equals("HTC One X") || model.equals("HTC One XL") || model.equals("HTC One X+")
				 || model.equals("EVO") || model.equals("HTC331ZLVW") 
				 || model.equals("HTC331ZLVWPP")){ 
			// Density 103.0 and ratio 89.0 apply to all models here, and category stays 1.
			density = 103.0f;
			ratio = 89.0f;
			if(model.equals("HTC331ZLVW") || model.equals("HTC331ZLVWPP")){ 
				// The two "HTC331ZLVW" strings overwrite density to 97.0 but keep ratio 89.0.
				density = 97.0f; 
			}
		}
		else if(model.equals("XT925") || model.equals("DROID RAZR HD") || model.equals("RAZR HD")
				|| model.equals("XT1049") || model.equals("XT1052")
				|| model.equals("XT1053") || model.equals("XT1055")
				|| model.equals("XT1056") || model.equals("XT1058")
				|| model.equals("XT1060")){
			// Density 95.0, ratio 88.0 and category 12.
			density = 95.0f;
			ratio = 88.0f;
			category = 12;
		}
		else if(model.equals("SD4930UR")){
			// Density 103.3, ratio 88.0 and category 15.
			density = 103.3f;
			ratio = 88.0f;
			category = 15;
		}
		else if(model.equals("SBM106SH") || model.equals("SH-09D") || model.equals("SHL21")){ 
			// These three models get 95.8 / 93.0 / 24. They are matched here before the next
			// branch is tried.
			density = 95.8f;
			ratio = 93.0f;
			category = 24;
		}
		else if(model.equals("PadFone 2") || model.equals("HUAWEI P6-U06") || model.equals("302HW") 
				|| model.equals("SBM106SH") || model.equals("SH-09D") || model.equals("SHL21") 
				|| model.equals("201F") || model.equals("F-04E") || model.equals("EM01F") 
				|| model.equals("N-04E") || model.equals("N-06E") || model.equals("KYY22")
				|| model.equals("KYL21") || model.equals("WX10K")){ 
			// Density 95.8 is the value for this group, with defaults for ratio and category.
			density = 95.8f;
			if(model.equals("PadFone 2") || model.equals("KYY22")){ 
				// "PadFone 2" and "KYY22" overwrite the group density with 103.3.
				density = 103.3f;
			}
		}
		else if(model.equals("SM-J200F")){
			// Density 101.8 only.
			density = 101.8f;
		}
		else if(model.equals("LG-P760") || model.equals("LG-P765") ||
				model.equals("LG-P768") || model.equals("LG-P778") ||
				model.equals("LG-D700") || model.equals("LG-D405") ||
				model.equals("LG-D410") || model.equals("LG-D415") ||
				model.equals("LGLS740") || model.equals("VS876") ||
				model.equals("LG-D610AR") || model.equals("LG-D618") ||
				model.equals("LG-D620") || model.equals("LG-D625")){ 
			// Density 101.8, ratio 89.0 and category 11.
			density = 101.8f;
			ratio = 89.0f;
			category = 11;
		}
		else if(model.equals("E2003") || model.equals("E2006")){ 
			// Density 96.0 only.
			density = 96.0f; 
		}
		else if(model.equals("HTC Desire 526GPLUS dual sim")
				|| model.equals("HTC Desire 510")
				|| model.equals("0PCV1")){
			// Density 96.0 only.
			density = 96.0f;
		}
		else if(model.equals("HTC-X315E") || model.equals("HTC Sensation XL") 
				|| model.equals("HTC Sensation XL with Beats Audio X315e")){ 
			// Category is assigned 1, which equals the default, so only density 101.4 and ratio
			// 90.0 change the result.
			density = 101.4f;
			ratio = 90.0f;
			category = 1;
		}
		else if(model.equals("SHV-E120S") || model.equals("SHV-E120K") || model.equals("SHV-E120L") ||
				model.equals("SGH-I757M") || model.equals("ISW11SC") || model.equals("SHV-E220S") ||
				model.equals("GT-I9260") || model.equals("GT-i9268")){  
			// Density 103.0, ratio 93.0 and category 6.
			density = 103.0f;
			ratio = 93.0f;
			category = 6;
		}
		else if(model.equals("Galaxy Nexus")){
			// "Galaxy Nexus" gets density 96.5, ratio 89.0 and category 12.
			density = 96.5f;
			ratio = 89.0f;
			category = 12;
		} 
		else if(model.equals("ALCATEL ONE TOUCH 6030A")){
			// Density 103.0 only.
			density = 103.0f; 
		}
		else if(model.equals("SHV-E500S") || model.equals("GT-I8550E") ||
				model.equals("GT-I8550L") || model.equals("SCH-I869") ||
				model.equals("GT-I8552") || model.equals("GT-I8552B") ||
				model.equals("GT-I8558")){ 
			// Density 101.4, ratio 89.5 and category 6.
			density = 101.4f;
			ratio = 89.5f;
			category = 6;
		}
		else if(model.equals("SHW-M570S") || model.equals("GT-I8580")){
			// Same density and ratio as the group above, but explicit category 0.
			density = 101.4f;
			ratio = 89.5f;
			category = 0;
		}
		else if(model.equals("XT1254")){ 
			// Density 102.0 only.
			density = 102.0f;
		}
		else if(model.equals("LT28i") || model.equals("LT28h") || model.equals("LT28at")){ 
			// Density 102.0, ratio 91.0 and category 8.
			density = 102.0f;
			ratio = 91.0f;
			category = 8;
		}
		else if(model.equals("SO-04D") || model.equals("SO-04E") || model.equals("SO-04G") || 	
				model.equals("LT29i") || model.equals("LT30a") ||
				model.equals("LT30at") || model.equals("LT30p") ||
				model.equals("C5502") || model.equals("C5503") ||
				model.equals("C5302") || model.equals("C5303") ||
				model.equals("C5306")){ 
			// This group and the next both end with 94.6 / 91.0 / 8.
			density = 94.6f;
			ratio = 91.0f;
			category = 8;
		}
		else if(model.equals("D5803") || model.equals("D5833") || 
				model.equals("SO-02G") ||
				model.equals("E5803") || model.equals("E5823") || 
				model.equals("SO-02H")){ 
			// Same triple as the branch above.
			density = 94.6f;
			ratio = 91.0f;
			category = 8;
		}
		else if(model.equals("F-10D") || model.equals("ISW13F") || 
				model.equals("ASUS_T00F") || model.equals("HM 1SW")){ 
			// Density 111.0 only.
			density = 111.0f;
		}
		else if(model.equals("ISW16SH") || model.equals("P-06D")){ 
			// Density 102.0 only.
			density = 102.0f;
		}
		else if(model.equals("SH-02F") || model.equals("SBM303SH") || model.equals("SHL24") || 
				model.equals("SHV31")){ 
			// Density 93.7, ratio 93.0 and category 24.
			density = 93.7f;
			ratio = 93.0f;
			category = 24;
		}
		else if(model.equals("SM-G800F") || model.equals("SM-G800H") || 
				model.equals("SM-G800HQ") || model.equals("SM-G800M") ||
				model.equals("SM-G800Y")){ 
			// Density 98.5, ratio 90.5 and category 12.
			density = 98.5f;
			ratio = 90.5f;
			category = 12;
		}
		else if(model.equals("LG-SU640") || model.equals("LG-LU6200") ||
				model.equals("L-01D") || model.equals("VS920 4G") ||
				model.equals("LG-P930") || model.equals("L-02E") ||
				model.equals("L-05E") || model.equals("402LG")){
			// Density 98.5, ratio 92.5 and category 11.
			density = 98.5f;
			ratio = 92.5f;
			category = 11;
		}
		else if(model.equals("MB886") || model.equals("XT1008")
				|| model.equals("XT1028") || model.equals("XT1031")
				|| model.equals("XT1032") || model.equals("XT1033")
				|| model.equals("XT1034") || model.equals("XT1039")
				|| model.equals("XT1040") || model.equals("XT1042")
				|| model.equals("XT1045") || model.equals("XT1526")){ 
			// Density 92.4, ratio 88.0 and category 12.
			density = 92.4f;
			ratio = 88.0f;
			category = 12;
		}
		else if(model.equals("SH-01D") || model.equals("SBM102SH") ||
				model.equals("SBM104SH") || model.equals("SH-06DNERV") ||
				model.equals("SH-06D") || model.equals("SH-10D") ||
				model.equals("SH-04E") || model.equals("SBM200SH")){
			// Density 98.5, ratio 93.0 and category 24.
			density = 98.5f;
			ratio = 93.0f;
			category = 24;
		}
		else if(model.equals("KYY24")){
			// Density 98.5 only.
			density = 98.5f;
		}
		else if(model.equals("SM-G3812") || model.equals("SM-G3812B") || 
				model.equals("SM-G3815") || model.equals("SM-G386T") ||
				model.equals("SM-G386W") || model.equals("SM-G386T1") ||
				model.equals("SM-G386F") || model.equals("SM-A300F") ||
				model.equals("SM-A300FU") || model.equals("SM-A300M")){ 
			// Density 98.5, ratio 91.0 and category 6.
			density = 98.5f;
			ratio = 91.0f;
			category = 6;
		}
		else if(model.equals("LG-P769") || model.equals("LGMS769") ||
				model.equals("LG-D500") || model.equals("LGMS500") ||
				model.equals("LG-D505") || model.equals("LG-MS870")){
			// Same as the earlier "LG-SU640" group: 98.5 / 92.5 / 11.
			density = 98.5f;
			ratio = 92.5f;
			category = 11;
		}
		else if(model.equals("XT1506") || model.equals("XT1527") ||
				model.equals("XT1528") || model.equals("MotoE2") ||
				model.equals("MotoE2(4G-LTE)")){ 
			// Density 92.3, ratio 88.0 and category 12.
			density = 92.3f;
			ratio = 88.0f;
			category = 12;
		}
		else if(model.equals("HTC Raider X710e") || model.equals("HTC Velocity 4G") || 
				model.equals("HTC Velocity 4G X710s") || model.equals("HTC PH39100") ||
				model.equals("HTC Desire") ||
				model.equals("HTC Desire 600 dual sim") ||
				model.equals("HTC Desire 600c dual sim") ||
				model.equals("HTC Desire 601 dual sim") ||
				model.equals("HTC Desire 601") ||
				model.equals("HTC Desire 610") ||
				model.equals("HTC One mini 2")){
			// Category 1 is assigned explicitly, which equals the default, so ratio 88.5 and
			// density 98.5 are the effective changes.
			density = 98.5f;
			ratio = 88.5f;
			category = 1;
		}
		else if(model.equals("C6725") || model.equals("302KC") || model.equals("KYL23") 
				|| model.equals("V370") || model.equals("XOLO_A800") || model.equals("XOLO A700")){ 
			// Density 98.4 only.
			density = 98.4f;
		}
		else if(model.equals("LGMS345") || model.equals("LG-H320") || model.equals("LG-H326")
				|| model.equals("LG-H340n") || model.equals("LG-H342") || model.equals("LG-H343") 
				|| model.equals("LG-H345") || model.equals("LGLS665") || model.equals("VS425PP")){ 
			// Density 98.4 only.
			density = 98.4f;
		}
		else if(model.equals("Lenovo A760") || 
				model.equals("HTC Desire 310") || model.equals("HTC Desire 310 dual sim") ||
				model.equals("HTC Desire 320") || model.equals("Android One")){
			// Density 98.4 only.
			density = 98.4f;
		}
		else if(model.equals("D2202") || model.equals("D2203") 
				|| model.equals("D2212") || model.equals("D2243")){ 
			// Density 98.4, ratio 91.0 and category 8.
			density = 98.4f;
			ratio = 91.0f;
			category = 8;
		}
		else if(model.equals("SAMSUNG-SGH-I997") || model.equals("SAMSUNG-SGH-I997R") || 
				model.equals("SGH-I997") || model.equals("SCH-R760") ||
				model.equals("SCH-R760X") || model.equals("SGH-T989") || 
				model.equals("SAMSUNG-SGH-T989") || model.equals("SGH-T989D") || 
				model.equals("SHV-E110S") ||
				model.equals("SAMSUNG-SGH-I727") || model.equals("SGH-I727R") ||
				model.equals("SAMSUNG-SGH-I437") || model.equals("SAMSUNG-SGH-I437P") || model.equals("SAMSUNG-SGH-I437Z") ||
				model.equals("SC-03D") || model.equals("GT-I9210") || 
				model.equals("GT-I9210T")){ 
			// Density 98.3, ratio 91.0 and category 6.
			density = 98.3f;
			ratio = 91.0f;
			category = 6;
		}
		else if(model.equals("SM-G355H") || model.equals("SM-G355HN")
				|| model.equals("SM-G355M") || model.equals("SM-G360BT")
				|| model.equals("SM-G360F") || model.equals("SM-G360G")
				|| model.equals("SM-G360GY") || model.equals("SM-G360H")
				|| model.equals("SM-G360HU") || model.equals("SM-G360M")
				|| model.equals("SM-G360P") || model.equals("SM-G360T1")
				|| model.equals("SM-G360V") || model.equals("SM-G361F")
				|| model.equals("SM-G361H") || model.equals("SM-G361HU") 
				|| model.equals("SM-G388F") || model.equals("SM-G389F") 
				|| model.equals("SM-S820L") || model.equals("SC-01H") 
				|| model.equals("GT-I8730") || model.equals("GT-I8730T")
				|| model.equals("SAMSUNG-SM-J120AZ") || model.equals("SM-J120F")
				|| model.equals("SM-J120FN") || model.equals("SM-J120H")
				|| model.equals("SM-J120M")){ 
			// Same triple as the branch above, for a separate list of models.
			density = 98.3f;
			ratio = 91.0f;
			category = 6;
		}
		else if(model.equals("LGLS620") || model.equals("LGL41C") ||
				model.equals("LG-VS450PP") || model.equals("LG-F370K") ||
				model.equals("LG-D315") || model.equals("LGMS323") ||
				model.equals("LG-D320") || model.equals("LG-D321") ||
				model.equals("LG-D325") || model.equals("LG-D329") ||
				model.equals("LG-D340f8")){
			// Density 98.5, ratio 90.0 and category 12.
			density = 98.5f;
			ratio = 90.0f;
			category = 12;
		}
		else if(model.equals("LG-D290") || model.equals("LG-D295") ||
				model.equals("LGLS660") || model.equals("LGMS395") ||
				model.equals("LG-D390n")){
			// Density 92.0, ratio 90.0 and category 12.
			density = 92.0f;
			ratio = 90.0f;
			category = 12;
		}
		else if(model.equals("SO-03D") || model.equals("IS12S") || model.equals("LT25i") 
				|| model.equals("SO-01E") || model.equals("SOL21") 
				|| model.equals("SO-02F") || model.equals("D5503")
				|| model.equals("SO-04F") || model.equals("LT26i")
				|| model.equals("LT26w") || model.equals("LT26ii")){ 
			// Category 8 is the group value. Three LT26 strings replace it below.
			density = 95.0f;
			ratio = 91.0f;
			category = 8;
			if(model.equals("LT26i") || model.equals("LT26w") || model.equals("LT26ii")){
				// "LT26i", "LT26w" and "LT26ii" end with category 0 while keeping density 95.0 and
				// ratio 91.0.
				category = 0;
			}
		}
		else if(model.equals("D5788")){
			// Density 89.0 only.
			density = 89.0f;
		}
		else if(model.equals("ADR6425") || model.equals("ADR6425LVW") || 
				model.equals("HTC One mini") || model.equals("HTC Sensation") ||
				model.equals("HTC Sensation Z710e") || model.equals("HTC-Z710a") || 
				model.equals("HTC Sensation Z710a") || model.equals("HTC Sensation 4G") ||
				model.equals("HTC Pyramid") || model.equals("HTC Sensation XE with Beats Audio") ||
				model.equals("HTC Sensation XE with Beats Audio Z715e") ||
				model.equals("HTC_X515E") || model.equals("HTC EVO 3D X515m") ||
				model.equals("PG86100") || model.equals("HTCEVOV4G") || model.equals("HTC_Amaze_4G")
				|| model.equals("HTC Amaze 4G") || model.equals("HTC One S")
				|| model.equals("HTC Ruby")){ 
			// Density 95.0 for the group. All three nested paths below assign the same ratio 88.5
			// and category 1, so every model here ends with 95.0 / 88.5 / 1.
			density = 95.0f;
			if(model.equals("HTC Sensation Z710e") || model.equals("HTC-Z710a") || 
					model.equals("HTC Sensation Z710a") ||
					model.equals("HTC Sensation 4G") ||
					model.equals("HTC Pyramid") || model.equals("HTC Sensation XE with Beats Audio") ||
					model.equals("HTC Sensation XE with Beats Audio Z715e")){
				ratio = 88.5f;
				category = 1;
			}
			else if(model.equals("HTC One S")){
				ratio = 88.5f;
				category = 1;
			}
			else{
				ratio = 88.5f;
				category = 1;
			}
		}
		else if(model.equals("PadFone")){
			// Density 92.7 only.
			density = 92.7f;
		}
		else if(model.equals("SH-07E") || model.equals("ISW11F") 
				|| model.equals("FJL21") || model.equals("N-05D")
				|| model.equals("N-04D") || model.equals("202K")
				|| model.equals("C6750") || model.equals("T-01D")){ 	
			// Density 95.0 only.
			density = 95.0f;
		}
		else if(model.equals("SHV-E370K") || model.equals("GT-I9190") ||
				model.equals("GT-I9192") || model.equals("GT-I9192I") ||
				model.equals("GT-I9195") || model.equals("GT-I9195I") ||
				model.equals("GT-I9195L") || model.equals("GT-I9195T") ||
				model.equals("SGH-I257M") || model.equals("SCH-I435") ||
				model.equals("SPH-L520") || model.equals("SAMSUNG-SGH-I257") ||
				model.equals("GT-I9197") ||
				model.equals("SHV-E170S") || model.equals("SHV-E170K") ||
				model.equals("SHV-E170L") || model.equals("SM-A300H")){
			// Density 94.5 is the starting value. The "SHV-E170" trio overwrites it below, and
			// everyone else keeps it.
			density = 94.5f;
			if(model.equals("SHV-E170S") || model.equals("SHV-E170K") ||
					model.equals("SHV-E170L")){				
				// "SHV-E170S", "SHV-E170K" and "SHV-E170L" end with 95.0 / 85.0 / 11. Ratio 85.0
				// is the lowest that any branch sets.
				density = 95.0f;
				ratio = 85.0f;
				category = 11;
			} 
			else {
				// All other models in the group end with 94.5 / 90.5 / 6.
				ratio = 90.5f;
				category = 6;
			}
		}
		else if(model.equals("SM-C101") || model.equals("SM-C105") || 
				model.equals("SM-C105K") || model.equals("SM-C105S") || 
				model.equals("SAMSUNG-SM-C105A")){
			// Density 94.7, ratio 91.0 and category 2.
			density = 94.7f;
			ratio = 91.0f;
			category = 2;
		}
		else if(model.equals("LG-P870") || model.equals("LG-P875") || 
				model.equals("VS870 4G") || model.equals("PantechP8010") || 
				model.equals("KM-S200") || model.equals("KM-S330")){ 
			// Density 95.0 only.
			density = 95.0f; 
		}
		else if(model.equals("XT1030") || model.equals("DROID X2") || 
				model.equals("DROID BIONIC") || model.equals("MB855") || 
				model.equals("ISW11M") || model.equals("Motorola Electrify") ||  
				model.equals("MB865") || model.equals("Milestone X2") || model.equals("DROID RAZR") || 
				model.equals("Droid Razr") || 
				model.equals("XT910") || model.equals("XT910S") || 
				model.equals("XT910K") || model.equals("XT885") || 
				model.equals("XT890") || model.equals("XT897") || 
				model.equals("XT901") || model.equals("XT907") || 
				model.equals("XT917") || model.equals("XT626")){ 
			// Density 95.0, ratio 92.0 and category 3.
			density = 95.0f; 
			ratio = 92.0f;
			category = 3;
		}
		else if(model.equals("XT1019") || model.equals("XT1021") || model.equals("XT1022") 
				|| model.equals("XT1023") || model.equals("XT1025") || model.equals("Moto E")
				|| model.equals("XT881")){ 
			// Density 89.0, ratio 92.0 and category 3.
			density = 89.0f;
			ratio = 92.0f;
			category = 3;
		}
		else if(model.equals("201HW") || model.equals("N-05E") || model.equals("P-04D")
				|| model.equals("XT830C")){ 
			// Density 95.0 only.
			density = 95.0f;
		}
		else if(model.equals("C2104") || model.equals("C2105")){ 
			// Ratio is not set here, so these models end with 91.0 / 89.5 / 8.
			density = 91.0f;
			category = 8;
		}
		else if(model.equals("DROIDX") || model.equals("MotoroiX") || model.equals("Milestone X")){
			// Category 0 with default ratio 89.5 and density 94.2.
			density = 94.2f; 
			category = 0;
		}
		else if(model.equals("SHW-M250S") || model.equals("SHW-M250K") || model.equals("SHW-M250L") || 
				model.equals("SC-02C") ||
				model.equals("GT-I9100") || model.equals("GT-I9100M") || model.equals("GT-I9100T")
				|| model.equals("GT-I9100G")
				|| model.equals("GT-I9100P") || model.equals("GT-I9103")
				|| model.equals("GT-I9108") || model.equals("SPH-D710") || 
				model.equals("SPH-D710BST") || model.equals("SPH-D710VMUB") || 
				model.equals("SAMSUNG-SGH-I927") || model.equals("SAMSUNG-SGH-I927R") || 
				model.equals("SGH-I927") || model.equals("SAMSUNG-SGH-I777") || 
				model.equals("SGH-I777") || model.equals("SGH-S959G") || 
				model.equals("SGHS959G") || model.equals("SGH-I777") ||
				model.equals("SCH-I510")){ 
			// Density 93.2, ratio 89.5 and category 6 apply to the group. Only "SHW-M250S" lowers
			// its ratio below.
			density = 93.2f;
			ratio = 89.5f;
			category = 6;
			int currentapiVersion = Build.VERSION.SDK_INT;
			if(model.equals("SHW-M250S")){ 
				// "SHW-M250S" ends with ratio 87.0. The other models keep 89.5.
				ratio = 87.0f;
			}
		}
		else if(model.equals("GT-I9105") || model.equals("GT-I9105P") 
				|| model.equals("SM-G350") || model.equals("SM-G350E") 
				|| model.equals("SM-G350L") || model.equals("SM-G350M") 
				|| model.equals("SM-G3502L") || model.equals("SM-G3502T") 
				|| model.equals("SM-G357FZ") || model.equals("SM-G357M")
				|| model.equals("GT-I8260") || model.equals("GT-I8260L")
				|| model.equals("GT-I8262") || model.equals("GT-I8262B")
				|| model.equals("GT-I8262D") || model.equals("GT-I8268")
				|| model.equals("SM-J100H") || model.equals("SM-J100M") 
				|| model.equals("SM-J100ML") || model.equals("SM-J100MU")
				|| model.equals("SM-J110F") || model.equals("SM-J110G")
				|| model.equals("SM-J110H") || model.equals("SM-J110M")
				|| model.equals("SM-J111F") || model.equals("SM-J111M")){ 
			// Same triple as the branch above, 93.2 / 89.5 / 6, for a separate list.
			density = 93.2f;
			ratio = 89.5f;
			category = 6;
		}
		else if(model.equals("LG-P700") || model.equals("LG-P705") || 
				model.equals("LG-P705f") || model.equals("LG-P705g") ||
				model.equals("LG-P708g") || model.equals("LG-AS730") ||
				model.equals("LG-P710") || model.equals("LG-P712") ||
				model.equals("LG-P713") || model.equals("LG-P713GO") ||
				model.equals("LG-P714") || model.equals("LG-P715") ||
				model.equals("LG-P716") || model.equals("LGL86C") ||
				model.equals("LG-X135") || model.equals("LG-X145") ||
				model.equals("LG-X147") || model.equals("LG-D280") ||
				model.equals("LG-D285") || model.equals("LG-LG730")){ 
			// Density 93.6, ratio 90.0 and category 12.
			density = 93.6f;
			ratio = 90.0f;
			category = 12;
		}
		else if(model.equals("LG-LU5400") || model.equals("LG-KU5400") || model.equals("LG-P940") 
				|| model.equals("LG-F120S") 
				|| model.equals("LG-F120K") || model.equals("LG-F120L") || model.equals("LG-LU6800")
				|| model.equals("LG-SU760") || model.equals("LG-P920")
				|| model.equals("LG-SU870") 
				|| model.equals("LG-P720") || model.equals("LG-P720h")
				|| model.equals("LG-P725")
				|| model.equals("LG-MS910") 
				|| model.equals("VS910 4G")
				|| model.equals("LG-P925") || model.equals("LG-P925g")){ 
			// Density 93.3 is the group value. Only the "LG-F120" subgroup below changes it.
			density = 93.3f;
			if(model.equals("LG-LU5400") || model.equals("LG-KU5400") || model.equals("LG-P940")){ 
				// "LG-LU5400", "LG-KU5400" and "LG-P940" end with 93.3 / 87.0 / 8.
				ratio = 87.0f;
				category = 8;
			}
			else if(model.equals("LG-F120S") || model.equals("LG-F120K") || 
					model.equals("LG-F120L")){
				// The "LG-F120" models overwrite density to 93.5 and take 92.5 / 11.
				density = 93.5f;
				ratio = 92.5f;
				category = 11;
			}
			else{ 
				// The remaining models end with 93.3 / 92.0 / 12.
				ratio = 92.0f;
				category = 12;
			}
		}
		else if(model.equals("PC36100") || model.equals("HTC EVO 4G") 
				 || model.equals("Desire HD") || model.equals("HTC Desire HD") 
				 || model.equals("HTC Desire HD A9191") || model.equals("001HT") 
				 || model.equals("HTC HD2") || model.equals("Desire HD2")  
				 || model.equals("HD2") || model.equals("ADR6400LVW")  
				 || model.equals("ADR6400L") || model.equals("HTC Inspire 4G") 
				 || model.equals("Inspire 4G") || model.equals("HTC Mecha") 
				 || model.equals("HTC One SV") || model.equals("HTC One sv")
				 || model.equals("HTC One SV BLK") || model.equals("C525c") 
				 || model.equals("HTC Desire 300") 
				 || model.equals("HTC Desire 400 dual sim")  
				 || model.equals("HTC T528w") || model.equals("HTC_Desire_500")  
				 || model.equals("HTC Desire 500") 
				 || model.equals("HTC Desire 500 dual sim")){
			// Density 93.8 with ratio 94.0, the highest ratio set in this chain, and category 1.
			density = 93.8f;
			ratio = 94.0f;
			category = 1;
		}
		else if(model.equals("Android edition by sfr STARADDICT")
				|| model.equals("ALCATEL_one_touch_995A")
				|| model.equals("MEDION LIFE P4310")){
			// Density 93.2 only.
			density = 93.2f; 
		}
		else if(model.equals("IS12SH") || model.equals("IS13SH") || 
				model.equals("IS17SH") || model.equals("SBM006SH") || 
				model.equals("SH-12C")){ 
			// Density 92.3, ratio 91.5 and category 2.
			density = 92.3f;
			ratio = 91.5f;
			category = 2;
		}
		else if(model.equals("LT15i") || model.equals("LT15a") 
				|| model.equals("LT18i") || model.equals("LT18a") 
				|| model.equals("SO-01C") || model.equals("SO-02C")
				|| model.equals("IS11S")){
			// Density 93.5 and ratio 90.5 for the whole group. Category is not set, so getLevel
			// returns 1.
			density = 93.5f;
			ratio = 90.5f;
			if(!model.equals("LT15i") && !model.equals("LT15a")){
			}
		}
		else if(model.equals("SH-01E")){
			// Density 84.5, ratio 91.5 and category 2.
			density = 84.5f;
			ratio = 91.5f;
			category = 2;
		}
		else if(model.equals("Dell Venue") || model.equals("GLX G1") || model.equals("YP-GI1")){
			// Density 88.8 only.
			density = 88.8f; 
		}
		else if(model.equals("PH44100") || model.equals("HTCEVODesign4G") 
				|| model.equals("HTC Hero S") || model.equals("ADR6410LVW")){ 
			// Density 88.8, ratio 88.0 and category 1.
			density = 88.8f;
			ratio = 88.0f;
			category = 1;
		}
		else if(model.equals("MB860") || model.equals("MB861") || 
				model.equals("DROID3") || model.equals("DROID4") || 
				model.equals("XT860") || model.equals("XT760") || 
				model.equals("XT615") || model.equals("XT687")){ 
			// Density 88.8, ratio 93.5 and category 2.
			density = 88.8f; 
			ratio = 93.5f;
			category = 2;
		}
		else if(model.equals("SBM103SH") || model.equals("F-03E")
				|| model.equals("P-02D") || model.equals("101P")){ 
			// Density and ratio are shared across the group. Category depends on the nested test.
			density = 88.8f; 
			ratio = 91.5f;
			if(model.equals("SBM103SH")){
				// Only "SBM103SH" gets category 2. "F-03E", "P-02D" and "101P" keep 1.
				category = 2;
			}
		}
		else if(model.equals("X10i") || model.equals("X10a") || 
				model.equals("SO-01B") || model.equals("SonyEricssonX10a") || 
				model.equals("SonyEricssonSO-01B") || model.equals("R800i") || 
				model.equals("R800a") || model.equals("R800x") || model.equals("LT22i")
				|| model.equals("MT25i") || model.equals("ST26i")
				|| model.equals("ST26a")){
			// Density 89.2, ratio 92.0 and category 0 for every model in the group. The nested
			// test assigns nothing.
			density = 89.2f;
			ratio = 92.0f;
			category = 0;
			if(!model.equals("LT22i") && !model.equals("MT25i") && !model.equals("ST26i") 
					&& !model.equals("ST26a")){
			}	
		}
		else if(model.equals("C1904") || model.equals("C1905") 
				|| model.equals("C2004") || model.equals("C2005")){ 
			// Density 89.2, ratio 91.5 and category 8.
			density = 89.2f;
			ratio = 91.5f; 
			category = 8;
		}
		else if(model.equals("SBM205SH") || model.equals("WX04SH") || model.equals("F-07D")   
				|| model.equals("N-04C") || model.equals("N-06C")
				|| model.equals("NEC-102") || model.equals("T-01C") 
				|| model.equals("IS04") || model.equals("IS11T")){ 
			// Density 88.8 and ratio 91.5 are shared. Category depends on the nested test.
			density = 88.8f;
			ratio = 91.5f;
			if(model.equals("SBM205SH") || model.equals("WX04SH")){
				// Only "SBM205SH" and "WX04SH" get category 2. The other models in this group keep
				// 1.
				category = 2;
			}
		}
		else if(model.equals("M886")){
			// Ratio 92.0 with density 88.8. Category stays 1.
			density = 88.8f;
			ratio = 92.0f;
		}
		else if(model.equals("SHW-M110S") || model.equals("YP-GB1") || 
				model.equals("YP-G1") || model.equals("GT-I9000") || 
				model.equals("GT-I9000M") || model.equals("GT-I9000B") || 
				model.equals("GT-I9000L") || model.equals("GT-I9000T") || 
				model.equals("GT-I9001") || model.equals("GT-I9010") ||
				model.equals("GT-I9050") || model.equals("SPH-D700") || 
				model.equals("SCH-I500") || model.equals("SGH-T959") || 
				model.equals("SGH-T959D") || model.equals("SGH-T959P") || 
				model.equals("SGH-T959V") || model.equals("SGH-I897") || 
				model.equals("SAMSUNG-SGH-I897") || model.equals("SAMSUNG-SGH-I896") || 
				model.equals("SC-02B") || model.equals("GT-I9003") || model.equals("GT-I9003L") ||
				model.equals("SHW-M190S") || model.equals("GT-I9070") || model.equals("GT-I9070P") ||
				model.equals("SGH-T769") || model.equals("GT-I8530") || model.equals("SCH-I405") ||
				model.equals("GT-I8250") || model.equals("SAMSUNG-SGH-I577") ||
				model.equals("SCH-S950C")){ 
			// Group values 86.5 / 88.5 / 6. The nested tests adjust them for "SHW-M190S" and the
			// "GT-I9070" pair.
			density = 86.5f;
			ratio = 88.5f; 
			category = 6;
			if(!model.equals("SHW-M190S")){ 
				if(model.equals("GT-I9070") || model.equals("GT-I9070P")){
					// "GT-I9070" and "GT-I9070P" end with category 0 while keeping ratio 88.5.
					category = 0;
				}
				else if(!model.equals("GT-I9003") && !model.equals("GT-I9003L")){
				}
			}
			else{
				// "SHW-M190S" takes ratio 87.0. Category is written again with the same value 6.
				ratio = 87.0f;
				category = 6;
			}
		}
		else if(model.equals("SHW-M340S") || model.equals("SHW-M340K") || model.equals("SHW-M340L")){ 
			// Density 86.5 and ratio 92.0. Category stays 1.
			density = 86.5f;
			ratio = 92.0f; 
		}
		else if(model.equals("GT-I8190") || model.equals("GT-I8190N") || 
				model.equals("GT-I8190L") || model.equals("GT-I8190T") ||
				model.equals("SM-G730W8") || model.equals("SM-G730V") || 
				model.equals("SAMSUNG-SM-G730A") ||
				model.equals("GT-I8200") || model.equals("GT-I8200Q") || 
				model.equals("GT-I8200L") || model.equals("GT-I8200N") ||
				model.equals("SM-G316HU") || model.equals("SM-G316M") ||
				model.equals("SM-G316ML") || model.equals("SM-G316U")){ 
			// Density 86.4 and ratio 91.0 with category 1 for every model here.
			density = 86.4f; 
			ratio = 91.0f; 
		}
		else if(model.equals("GT-S7562") || model.equals("GT-S7562d") 
				|| model.equals("GT-S7562L") || 
				model.equals("GT-S7582") || model.equals("GT-S7582L") ||
				model.equals("GT-S7710") || model.equals("GT-S7710L") ||
				model.equals("SAMSUNG-SGH-I547") || 
				model.equals("SGH-I547C") || model.equals("SGH-T599") ||
				model.equals("SPH-M840") || model.equals("SCH-I200") ||
				model.equals("SCH-I415") || model.equals("SCH-R830") ||
				model.equals("SCH-R830C") || model.equals("SPH-M950") ||
				model.equals("SPH-L300") || model.equals("SGH-T699") ||
				model.equals("SGH-T399") || model.equals("SGH-T399N") ||
				model.equals("SCH-I759") || model.equals("GT-S7273T")){
			// Density 86.4 and ratio 91.0 for every model. The nested test assigns nothing, so
			// category stays 1.
			density = 86.4f;
			ratio = 91.0f;
			if(!model.equals("GT-S7562") && !model.equals("GT-S7562d") 
					&& !model.equals("GT-S7562L")){ 
			}
		}
		else if(model.equals("GT-S7560") || model.equals("GT-S7560M") || 
				model.equals("SM-G313F") || model.equals("SM-G313H") ||
				model.equals("SM-G313HZ") || model.equals("SM-G313HN") ||
				model.equals("SM-G313HU") || model.equals("SM-G313M") ||
				model.equals("SM-G313ML") || model.equals("SM-G313MU") ||
				model.equals("GT-S7270") || model.equals("GT-S7270L") ||
				model.equals("GT-S7272") ||
				model.equals("GT-S7275B") || model.equals("GT-S7275R") ||
				model.equals("GT-S7275T") || model.equals("GT-S7275Y") ||
				model.equals("SM-G318H") || model.equals("SM-G318HZ") ||
				model.equals("SM-G318ML") || model.equals("SM-S765C") ||
				model.equals("GT-S7580") || model.equals("GT-S7580E") ||
				model.equals("GT-S7580L") || model.equals("GT-S7583T") ||
				model.equals("GT-S7568") || model.equals("GT-S7262") ||
				model.equals("GT-S7390") || model.equals("GT-S7390L") ||
				model.equals("GT-S7390G") ||
				model.equals("GT-S7392") || model.equals("GT-S7392L") ||
				model.equals("SM-J105B") || model.equals("SM-J105F") ||
				model.equals("SM-J105H") || model.equals("SM-J105M")){
			// Same result as the branch above, 86.4 / 91.0 / 1, for all models listed.
			density = 86.4f;
			ratio = 91.0f;
			if(!model.equals("GT-S7262") && !model.equals("GT-S7390")
					&& !model.equals("GT-S7390L") && !model.equals("GT-S7390G")
					&& !model.equals("GT-S7392") && !model.equals("GT-S7392L")){
			}
		}
		else if(model.equals("L-05D") || model.equals("LG-D213") || 
				model.equals("LG-E450") || model.equals("LG-E450f") || 
				model.equals("LG-E450g") || model.equals("LG-E450j") || 
				model.equals("LG-E455") || model.equals("LG-E455f") || 
				model.equals("LG-E455g") || model.equals("LG-E460") || 
				model.equals("LG-D227") || model.equals("LG-LS840") || 
				model.equals("VS890 4G") || model.equals("LG-H221") ||
				model.equals("LG-H221AR") || model.equals("LG-H222") ||
				model.equals("LG-LS720") || model.equals("LGMS659") ||
				model.equals("LG-P655H") || model.equals("LG-P659H")){
			// Density 86.5, ratio 90.0 and category 12.
			density = 86.5f;
			ratio = 90.0f;
			category = 12;
		}
		else if(model.equals("LG-SU660") || model.equals("LG-P990") || 	
				model.equals("LG-P990h") || model.equals("LG-P999") || 		
				model.equals("Optimus 2X") || model.equals("LG-SU880") ||		
				model.equals("LG-KU8800") || model.equals("LG-KU5900") ||		
				model.equals("LG-P970") || model.equals("LG-P970h") ||		
				model.equals("LG-LG855") || model.equals("LG-LS855") ||		
				model.equals("VS840 4G") || model.equals("LG-MS840")){
			// Density 86.5 is shared. Ratio and category come from whichever nested path the model
			// takes.
			density = 86.5f;
			if(model.equals("LG-SU660") || model.equals("LG-P990") || 
					model.equals("LG-P990h") || model.equals("LG-P999") || 
					model.equals("Optimus 2X") || model.equals("LG-LU6500")){
				// The "LG-SU660", "LG-P990", "LG-P999" and "Optimus 2X" strings end with 88.5 / 5.
				ratio = 88.5f;
				category = 5;
			}
			else if(model.equals("LG-SU880") || model.equals("LG-KU8800")){
				// "LG-SU880" and "LG-KU8800" end with the same 88.5 / 5 as the path above.
				ratio = 88.5f;
				category = 5;
			}
			else{ 
				// All remaining models, such as "LG-P970", end with 89.5 / 3.
				ratio = 89.5f;
				category = 3;
			}
		}
		else if(model.equals("IM-A710K") || model.equals("IM-A720L") || 
				model.equals("IM-A725L") || model.equals("IM-A730S") ||
				model.equals("ADR8995") || model.equals("PantechP9070")){
			// Density 86.5 for all models. Both nested paths set category 12 and differ only in
			// ratio.
			density = 86.5f;
			if(model.equals("IM-A710K") || model.equals("IM-A720L") ||
					model.equals("IM-A725L")){
				// The first three Pantech models use ratio 89.5.
				ratio = 89.5f;
				category = 12;
			}
			else if(model.equals("IM-A730S") || model.equals("ADR8995") || model.equals("PantechP9070")){
				// "IM-A730S", "ADR8995" and "PantechP9070" use ratio 89.0.
				ratio = 89.0f; 
				category = 12;
			}
		}
		else if(model.equals("Nexus S") || model.equals("Google Nexus S")
				|| model.equals("Nexus S 4G")){
			density = 86.5f;
			// The cast turns the double literal into the same float as 91.5f.
			ratio = (float) 91.5;
			category = 0;
		}
		else if(model.equals("HTC Incredible S") || model.equals("ADR6350") 
				|| model.equals("HTC Incredible S S710e")
				|| model.equals("HTC Desire V") || model.equals("HTC Desire X")
				|| model.equals("HTC Desire X dual sim")
				|| model.equals("HTC Desire XC dual sim")
				|| model.equals("HTC Desire U dual sim")
				|| model.equals("HTC Desire VC")
				|| model.equals("HTC Desire SV")
				|| model.equals("HTC Desire 210 dual sim")){
			// Density 86.5 for all models. The nested test decides only the ratio, since both
			// paths set category 1.
			density = 86.5f;
			if(!model.equals("ADR6350")){ 
				// Every model here except "ADR6350" ends with ratio 89.0.
				ratio = 89.0f;
				category = 1;
			}
			else{ 
				// "ADR6350" alone ends with ratio 92.5.
				ratio = 92.5f;
				category = 1;
			}
		}
		else if(model.equals("MOTWX435KT") || model.equals("XT919") || 
				model.equals("XT920") || model.equals("XT621")){
			// Density 86.5 only.
			density = 86.5f; 
		}
		else if(model.equals("D2004") || model.equals("D2005") 
				|| model.equals("D2104") || model.equals("D2105") 
				|| model.equals("D2114") || model.equals("N-01D")
				|| model.equals("101N") || model.equals("C6522N") 
				|| model.equals("WX04K") || model.equals("ISW11K")
				|| model.equals("URBANO PROGRESSO") || model.equals("CAL21")
				|| model.equals("CA-201L")){ 	
			// Density 86.5 only.
			density = 86.5f;
		}
		else if(model.equals("5860E") || model.equals("Skate Aqua") 
				|| model.equals("N860") || model.equals("ZTE V880E") 
				|| model.equals("Optimus Barcelona")
				|| model.equals("ALCATEL ONE TOUCH 992D")
				|| model.equals("ALCATEL ONE TOUCH 6010D")
				|| model.equals("A5Smiley")
				|| model.equals("Nokia_X")
				|| model.equals("U8815")
				|| model.equals("HUAWEI-M931")){ 
			// Density 86.5 for all models. The nested test assigns nothing.
			density = 86.5f;
			if(!model.equals("N860") && !model.equals("ZTE V880E")){ 
			}
		}
		else if(model.equals("LG-E610") || model.equals("LG-E610v") || 
				model.equals("LG-E612") || model.equals("LG-E612f") || 
				model.equals("LG-E612g") || model.equals("LG-E615") || 
				model.equals("LG-E615f") || model.equals("LG-E617G") || 
				model.equals("LG-E451g") || model.equals("LGL15G") || 
				model.equals("LG-L40G")){
			// Density 84.0 only.
			density = 84.0f;
		}
		else if(model.equals("GT-I8160") || model.equals("GT-I8160P") ||
				model.equals("GT-I8160L") || model.equals("SGH-T599N") ||
				model.equals("SM-G155S")){
			// Density 82.3 only.
			density = 82.3f;
		}
		else if(model.equals("LG-LU3000") || model.equals("LG-E730") || 
				model.equals("LG-E730f") || model.equals("LG-E739") || 
				model.equals("LGL39C") || model.equals("HTC Glacier") || 
				model.equals("Mytouch_4G") || model.equals("HTC Panache") || 
				model.equals("HTC LEXIKON") || model.equals("SBM003SH") || 
				model.equals("SBM005SH") || model.equals("SH-03C") || model.equals("DM009SH") || 
				model.equals("T-Mobile myTouch") || model.equals("Huawei U8800-51") || 
				model.equals("u8800") || model.equals("IDEOS X5")){ 
			// Density 82.3 for all models. Models matched by neither nested test, such as
			// "SBM003SH" or "u8800", keep ratio 89.5 and category 1.
			density = 82.3f;
			if(model.equals("HTC Glacier") || model.equals("Mytouch_4G") ||
					model.equals("HTC Panache") || model.equals("HTC LEXIKON")){
				// The HTC names in this group end with ratio 89.0 and category 1.
				ratio = (float) 89.0;
				category = 1;
			}
			else if(model.equals("LG-LU3000") || model.equals("LG-E730") || 
					model.equals("LG-E730f") || model.equals("LG-E739") || 
					model.equals("LGL39C")){ 
				// The LG names in this group end with ratio 91.5 and category 3.
				ratio = 91.5f;
				category = 3;
			}
		}
		else if(model.equals("LG-E440") || model.equals("LG-E440g") || 
				model.equals("LG-E445") || model.equals("LG-E465g") || 
				model.equals("LG-E467f") || model.equals("LG-E470f") || 
				model.equals("LGL16C")){
			// Density 80.0 only.
			density = 80.0f; 
		}
		else if(model.equals("XT720") || model.equals("Milestone XT720") || 
				model.equals("Milestone") || model.equals("A853") || 
				model.equals("A854") || model.equals("A953") || 
				model.equals("MotoA953") || model.equals("DROID2") || 
				model.equals("DROID2 GLOBAL") || model.equals("Droid") || 
				model.equals("XT800W") || model.equals("XT800C") || 
				model.equals("XT555C") || model.equals("XT556") || 
				model.equals("XT535") || model.equals("MB525") || 
				model.equals("MB526") || model.equals("MB520")){ 	
			// Density 81.3 for all models. Every nested path sets category 1, and the paths differ
			// only in ratio.
			density = 81.3f;
			if(model.equals("XT720") || model.equals("Milestone XT720")){
				// The XT720 names use ratio 90.0.
				ratio = 90.0f;
				category = 1;
			}
			else if(model.equals("XT800W") || model.equals("XT800C")){ 
				// The XT800 names also use ratio 90.0.
				ratio = 90.0f;
				category = 1;
			}
			else if(model.equals("XT555C") || model.equals("XT556") || 
					model.equals("XT535") || model.equals("MB525") || 
					model.equals("MB526") || model.equals("MB520")){ 
				// The XT5xx and MB52x names use ratio 90.5.
				ratio = 90.5f;
				category = 1;
			}
			else{ 
				// All other models here, such as "Milestone" or "DROID2", use ratio 89.5.
				ratio = 89.5f;
				category = 1;
			}
		}
		else if(model.equals("MT15i") || model.equals("MT15a") || 
				model.equals("MT11i") || model.equals("MT11a") || 
				model.equals("MK16i") || model.equals("MT27i") || 
				model.equals("SHX11") || model.equals("SH-13C") || 
				model.equals("SH-02D") || model.equals("IS15SH") || 
				model.equals("SBM107SH")){ 
			// Density 81.3 for all models. The nested test decides ratio and category.
			density = 81.3f; 
			if(model.equals("SHX11") || model.equals("SH-13C") || 
					model.equals("SH-02D") || model.equals("IS15SH") || 
					model.equals("SBM107SH")){
				// The Sharp names get ratio 91.5 and category 2.
				ratio = (float) 91.5;
				category = 2;
			}
			else{ 
				// The Sony names get ratio 90.5 and keep category 1.
				ratio = (float) 90.5;
			}
		}
		else if(model.equals("Nexus One") || model.equals("HTC Desire") || 
				model.equals("X06HT") || model.equals("HTC Desire S") || 
				model.equals("Desire S") || model.equals("T-Mobile G2") || 
				model.equals("HTC Desire Z") || model.equals("HTC Vision") || 
				model.equals("PB99400") || model.equals("ADR6300") || model.equals("PG06100") || 
				model.equals("HTC One V") || model.equals("HTC Rhyme S510b") || 
				model.equals("ADR6330VW")){
			// Density 80.8 for all models. Both nested paths use ratio 89.5 and differ only in
			// category.
			density = 80.8f;
			if(model.equals("Nexus One") || model.equals("HTC Desire S")){
				// "Nexus One" and "HTC Desire S" end with category 2.
				ratio = (float) 89.5;
				category = 2;
			}
			else{
				// The other models reaching this group end with category 1.
				ratio = (float) 89.5;
				category = 1;
			}
		}
		else if(model.equals("SKY IM-A600S") || model.equals("SKY IM-A650S") || model.equals("IS06") ||
				model.equals("IS11PT") || model.equals("Stream") || model.equals("U8600")){ 
			// Density 80.8 for all models. "Stream" and "U8600" match neither nested assignment
			// and keep 89.5 / 1.
			density = 80.8f;
			if(!model.equals("SKY IM-A600S")){
				if(model.equals("SKY IM-A650S") || model.equals("IS06") || model.equals("IS11PT")){ 
					// "SKY IM-A650S", "IS06" and "IS11PT" get ratio 92.5 and category 12.
					ratio = 92.5f;
					category = 12;
				}
			}
			else{
				// "SKY IM-A600S" gets ratio 90.0 and category 12.
				ratio = 90.0f;
				category = 12;
			}
		}
		else if(model.equals("F-12C") || model.equals("F-11D")){
			// Density 80.4, ratio 88.0 and category 6.
			density = 80.4f;
			ratio = 88.0f;
			category = 6;
		}
		else if(model.equals("SHV-E400S") || model.equals("SHV-E400K") || model.equals("GT-I9235")){ 
			// Density 80.0, ratio 91.0 and category 6.
			density = 80.0f;
			ratio = 91.0f;
			category = 6;
		}
		else if(model.equals("SHW-M100S") || model.equals("SHW-M130L") || 
				model.equals("SHW-M130K") || model.equals("GT-I8150") || 
				model.equals("GT-I815B") || model.equals("GT-I8150T") || 
				model.equals("SGH-T679") || model.equals("SGH-T679M") ||
				model.equals("SGH-T759") || model.equals("SAMSUNG-SGH-I847")){ 
			// Density 80.2 for all models. Both nested paths set category 2 and differ only in
			// ratio.
			density = 80.2f;
			if(!model.equals("SHW-M100S")){ 
				// Every model except "SHW-M100S" ends with ratio 90.5.
				ratio = 90.5f;
				category = 2;
			}
			else{ 
				// "SHW-M100S" alone ends with ratio 87.5.
				ratio = 87.5f;
				category = 2;
			}
		}
		else if(model.equals("A5Classic")){ 
			// Density 80.5 only.
			density = 80.5f;
		}
		else if(model.equals("IS11CA") || model.equals("C771")){ 
			// Density 78.5 and ratio 92.5. Category stays 1.
			density = 78.5f;
			ratio = 92.5f; 
		}
		else if(model.equals("GT-S5690") || model.equals("GT-S5690R") ||
				model.equals("SHW-M460D") || model.equals("GT-S7500") || 
				model.equals("GT-S7500L") || model.equals("GT-S7500T") ||
				model.equals("SCH-I659") || model.equals("SCH-R820") ||
				model.equals("YP-GS1") || model.equals("HTC-PG762")){ 
			// Density 78.5 for all models. "HTC-PG762" skips the nested assignment and keeps 89.5
			// / 1.
			density = 78.5f; 
			if(!model.equals("HTC-PG762")){
				// The Samsung models in this group end with ratio 90.0 and category 2.
				ratio = 90.0f;
				category = 2;
			}
		}
		else if(model.equals("ST25i") || model.equals("ST25a") || model.equals("LG-MS770")){ 
			// Density 77.0 only.
			density = 77.0f; 
		}
		else if(model.equals("LU2300") || model.equals("LG-C710h") || model.equals("SU950") || model.equals("KU9500") ||
				model.equals("IM-A690S") || model.equals("IM-A690L") || model.equals("KM-S120") || model.equals("I-L1") || 
				model.equals("Liquid") || model.equals("Zio") || model.equals("SH8128U") || model.equals("003Z") || model.equals("Blade") || 
				model.equals("ZTE Blade") || model.equals("ZTE-BLADE") || model.equals("BASE Lutea 2") || model.equals("Blade S") || 
				model.equals("ZTE Crescent") || model.equals("Orange San Francisco") || model.equals("XCD35")){ 
			// Density 75.7 for all models. Models that none of the nested paths assign, such as
			// "Liquid" or "Zio", keep 89.5 / 1.
			density = 75.7f;
			if(model.equals("LU2300") || model.equals("LG-C710h")){
				// "LU2300" and "LG-C710h" get ratio 88.5 and keep category 1.
				ratio = 88.5f;
			}
			else if(model.equals("SU950") || model.equals("KU9500")){
				// "SU950" and "KU9500" get ratio 90.5 and category 2.
				ratio = 90.5f;
				category = 2;
			}
			else if(model.equals("IM-A690S") || model.equals("IM-A690L")){
				// The "IM-A690" pair gets ratio 90.0 and category 12.
				ratio = 90.0f; 
				category = 12;
			}
			else if(model.equals("Blade") || model.equals("ZTE Blade") ||
					model.equals("ZTE-BLADE") || model.equals("BASE Lutea 2")){ 
				// The Blade names get category 0 and keep ratio 89.5.
				category = 0;
			}
			else if(!model.equals("Blade S") && !model.equals("ZTE Crescent")){ 
			}
		}
		else if(model.equals("IS03") || model.equals("IS05") || model.equals("SBM007SH") || model.equals("SCH-I400")){ 
			// Density 73.5, ratio 91.5 and category 2.
			density = 73.5f;
			ratio = (float) 91.5;
			category = 2;
		}
		else if(model.equals("SHW-M240S") || model.equals("GT-S5820") ||
				model.equals("GT-S5830") || model.equals("GT-S5830B") ||
				model.equals("GT-S5830C") || model.equals("GT-S5830D") ||
				model.equals("GT-S5830G") || model.equals("GT-S5830L") ||
				model.equals("GT-S5830M") ||
				model.equals("GT-S5830V") || model.equals("GT-S5830T") || 
				model.equals("SCH-I579") ||
				model.equals("GT-S6802") || model.equals("GT-S6802B") || 
				model.equals("SCH-I589") || model.equals("GT-S6352") || 
				model.equals("GT-S5830i") || model.equals("GT-S5839i") || 
				model.equals("GT-S6800") || model.equals("SPH-M920") || 
				model.equals("SGH-T839") || model.equals("SCH-R720") || 
				model.equals("SCH-R910") || model.equals("SCH-R915") || 
				model.equals("SCH-R920") || model.equals("SCH-I110") || 
				model.equals("SPH-M930") || model.equals("SPH-M930BST") || 
				model.equals("SPH-D600") || model.equals("SCH-S720") || 
				model.equals("SCH-S720C")){ 
			// Group values 73.5 / 90.0 / 2.
			density = 73.5f;
			ratio = (float) 90.0;
			category = 2;
			if(model.equals("GT-S5830i") || model.equals("GT-S5839i")){
				// "GT-S5830i" and "GT-S5839i" end with category 0 instead of 2.
				category = 0;
			}
		}
		else if(model.equals("SPH-M830") || 
				model.equals("GT-S6810") || model.equals("GT-S6810B") ||
				model.equals("GT-S6810E") || model.equals("GT-S6810L") || 
				model.equals("GT-S6810M") || model.equals("GT-S6810P") ||
				model.equals("GT-S6812") || model.equals("GT-S6812B") ||
				model.equals("GT-S6812i") || model.equals("GT-S6818") ||
				model.equals("GT-S6790") || model.equals("GT-S6790L") || 
				model.equals("GT-S6790N") || model.equals("GT-S6792L") || 
				model.equals("SCH-S738C") || model.equals("SCH-R740C") || 
				model.equals("SGH-S730G") || model.equals("SGH-S730M") ||
				model.equals("SM-G130E") || model.equals("SM-G130BT") ||
				model.equals("SM-G130BU") || model.equals("SM-G130H") ||
				model.equals("SM-G130HN") || model.equals("SM-G130M")){ 
			// Same triple as the branch above, 73.5 / 90.0 / 2.
			density = 73.5f; 
			ratio = (float) 90.0;
			category = 2;
		}
		else if(model.equals("IM-A740S") || model.equals("IM-A750K") || 
				model.equals("LG-E510") || model.equals("LG-E510f") || 
				model.equals("LG-E510g") || model.equals("LG-C800") || 
				model.equals("LG-VM696") || model.equals("LGL46C") || 
				model.equals("LG-LS696") || model.equals("LG-MS695") || 
				model.equals("LG-C729") || model.equals("LG-D160") || 
				model.equals("LG-D175f") || model.equals("LGL34C") || 
				model.equals("LG-H410")){ 
			// Density 73.5 for all models. Only the Pantech pair gets ratio and category.
			density = 73.5f;
			if(model.equals("IM-A740S") || model.equals("IM-A750K")){
				// "IM-A740S" and "IM-A750K" end with ratio 91.5 and category 12. The LG models
				// keep 89.5 / 1.
				ratio = 91.5f;
				category = 12;
			}
		}
		else if(model.equals("ST27i") || model.equals("ST27a") || 
				model.equals("ST23i") || model.equals("ST23a") || 
				model.equals("C1504") || model.equals("C1505") ||
				model.equals("C1604") || model.equals("C1605") || 
				model.equals("HTC Desire 200")){ 
			// Density 73.5 only.
			density = 73.5f;
		}
		else if(model.equals("XT389") || model.equals("XT390") || 
				model.equals("XT530") || model.equals("XT531") || 
				model.equals("XT532") || model.equals("XT914") || 
				model.equals("XT915") || model.equals("XT916") || 
				model.equals("XT918")){ 
			// Density 73.5 for all models. The nested test assigns nothing.
			density = 73.5f;
			if(model.equals("XT530") || model.equals("XT531") || 
					model.equals("XT532") || model.equals("M865")){
			}
		}
		else if(model.equals("C5155") || model.equals("C5170") ||
				model.equals("Pulse") || model.equals("Garmin-Asus A50") || 
				model.equals("Acer E320") || 
				model.equals("ALCATEL ONE TOUCH 985N") || 
				model.equals("ALCATEL_one_touch_990") || 
				model.equals("ALCATEL one touch 990C") || 
				model.equals("ALCATEL_one_touch_983") || 
				model.equals("INQ Cloud Touch") ||
				model.equals("ZTE-Z990G") || model.equals("N850") || 
				model.equals("SH-07D")){
			// Density 73.5 only, for a mixed group that includes "SH-07D".
			density = 73.5f;
		}
		else if(model.equals("SH-07D")){
			density = 74.7f;
		}
		else if(model.equals("T-Mobile myTouch 3G Slide") || model.equals("HTC Salsa C510e")){ 
			// Density 72.0 and ratio 89.0. Category stays 1.
			density = 72.0f; 
			ratio = (float) 89.0;
		}
		else if(model.equals("SO-03C") || model.equals("ST18i") || model.equals("ST18a")){ 
			// Density 73.7, ratio 91.5 and category 8.
			density = 73.7f;
			ratio = (float) 91.5;
			category = 8;
		}
		else if(model.equals("GT-S6500") || model.equals("GT-S6500D") || 
				model.equals("GT-S6500L") || model.equals("GT-S6500T") || 
				model.equals("GT-S6310") || model.equals("GT-S6310B") || 
				model.equals("GT-S6310N") || model.equals("GT-S6310L") || 
				model.equals("GT-S6310T") || model.equals("GT-S6312") || 
				model.equals("GT-S6293T") || model.equals("GT-S6313T")){ 
			// Density 69.0 only.
			density = 69.0f;
		}
		else if(model.equals("GT-S5670") || model.equals("GT-S5670B") || 
				model.equals("GT-S5670L") || model.equals("SM-G110B") || 
				model.equals("SM-G110M")){ 
			// Category 12 with the default ratio 89.5.
			density = 67.0f;
			category = 12;
		}
		else if(model.equals("SKY IM-A630K") || model.equals("Ally") || 
				model.equals("US740") || model.equals("P-01D") || 
				model.equals("A32") || model.equals("Vodafone 945")
				|| model.equals("GSmart G1317D") || model.equals("SPH-M910") 
				|| model.equals("GT-I5510") || model.equals("GT-I5510L") 
				|| model.equals("GT-I5510M") || model.equals("GT-I5510T") 
				|| model.equals("GT-I5800") || model.equals("GT-I5800D") 
				|| model.equals("GT-I5800L") || model.equals("GT-I5801") 
				|| model.equals("GT-I6410") || model.equals("SCH-I100")
				|| model.equals("YP-G50")){ 
			// Density 69.0 for all models. Models matched by no nested assignment keep 89.5 / 1.
			density = 69.0f;
			if(!model.equals("SKY IM-A630K")){ 
				if(model.equals("Ally") || model.equals("US740")){
					// "Ally" and "US740" get category 12 and keep ratio 89.5.
					category = 12;
				}
				else if(model.equals("A32") || model.equals("Vodafone 945")
						|| model.equals("GSmart G1317D")){
				}
			}
			else{
				// "SKY IM-A630K" gets ratio 91.0 and category 11.
				ratio = (float) 91.0;
				category = 11;
			}
		}
		else if(model.equals("SHW-M290S") || model.equals("SHW-M290K") ||
				model.equals("GT-S5660") || model.equals("GT-S5660L") || 
				model.equals("GT-S5660M") || model.equals("GT-S5660V") || 
				model.equals("SCH-i569") || model.equals("GT-I5700") || 
				model.equals("GT-I5700L") || model.equals("SPH-M900") ||
				model.equals("SCH-R730") ||
				model.equals("SCH-R880") || model.equals("SGH-T939") || 
				model.equals("SCH-I939") || model.equals("SPH-M820") || 
				model.equals("SPH-M820-BST") || model.equals("SCH-M828C") || 
				model.equals("SGH-T589") || model.equals("SGH-T589R") || 
				model.equals("SGH-T589W") || model.equals("SCH-R680") ||
				model.equals("SGH-I827") || model.equals("SGH-I827D") || 
				model.equals("SAMSUNG-SGH-I827") || model.equals("SAMSUNG-SGH-I857")){ 
			// Density 67.6, ratio 87.5 and category 12.
			density = 67.6f;
			ratio = (float) 87.5;
			category = 12;
		}
		else if(model.equals("LG-SU370") || model.equals("LG-LU3700") || 
				model.equals("LG-KU3700") || model.equals("LG-P500") || 
				model.equals("LG-P500h") || model.equals("LG-P503") || 
				model.equals("L-04C") || model.equals("Vortex") ||
				model.equals("LG-E720") || model.equals("LG-E720b") ||
				model.equals("LS670") || model.equals("LG-P509") ||
				model.equals("LG-LU3100") || 
				model.equals("LG-MS690") || model.equals("VM670") || 
				model.equals("LGL45C") || model.equals("LGL55C") || 
				model.equals("LGL75C") || model.equals("LG-P505") ||
				model.equals("LG-VS700") || model.equals("LG-P690") || 
				model.equals("LG-P690b") || model.equals("LG-P698") ||	
				model.equals("LG-P698f") || model.equals("LG-AS680") ||
				model.equals("LG-P506") || model.equals("LG-D150") ||
				model.equals("LG-D157f")){ 
			// Density 68.0, ratio 92.0 and category 9.
			density = 68.0f;
			ratio = 92.0f;
			category = 9;
		}
		else if(model.equals("HTC Legend") || model.equals("HTC Hero") || 
				model.equals("Hero") || model.equals("HERO200") ||
				model.equals("T-Mobile G1") || model.equals("HTC Dream") || 
				model.equals("HTC Liberty") || model.equals("HTC Aria") || 
				model.equals("HTC Aria A6380") || model.equals("Eris") ||
				model.equals("HTC Gratia A6380") || 
				model.equals("HTC Wildfire S A510e") || 
				model.equals("HTC Wildfire S A510b") || 
				model.equals("HTC_A510c") || model.equals("HTC Explorer A310e") 
				|| model.equals("HTC Desire C") || model.equals("HTC VLE_U")
				|| model.equals("HTC Magic") || model.equals("HT-03A") 
				|| model.equals("Docomo HT-03A") || model.equals("DoCoMo HT-03A")){ 
			// Density 67.6, ratio 89.5 and category 1. Both of these values equal the defaults.
			density = 67.6f;
			ratio = (float) 89.5;
			category = 1;
		}
		else if(model.equals("Garmin-Asus A10") || 
				model.equals("WT19i") || model.equals("WT19a") || 
				model.equals("ST21i") || model.equals("ST21a") || 
				model.equals("ST21i2") || model.equals("ST21a2") || 
				model.equals("EV-S110") || 
				model.equals("E310") || model.equals("Boston") ||
				model.equals("Orange_Boston") || model.equals("GSmart G1310") ||
				model.equals("XT303") || model.equals("XT305") || model.equals("XT320") || 
				model.equals("XT321") || model.equals("Motorola-XT502") || 
				model.equals("ALCATEL_one_touch_918") || 
				model.equals("ALCATEL_one_touch_918D") ||
				model.equals("ALCATEL_one_touch_918M") || 
				model.equals("Alcatel_one_touch_918_Orange") ||
				model.equals("ALCATEL ONE TOUCH 918A") ||
				model.equals("ALCATEL ONE TOUCH 918D") ||
				model.equals("ALCATEL ONE TOUCH 918N") || 
				model.equals("ALCATEL ONE TOUCH 922") ||
				model.equals("U8500") || model.equals("U8510") || 
				model.equals("U8520") || model.equals("UM840")){
			// Density 67.6 for all models. The nested test assigns nothing, so every model here
			// ends with 67.6 / 89.5 / 1.
			density = 67.6f;
			if(model.equals("WT19i") || model.equals("WT19a") || model.equals("ST21i") || model.equals("ST21a") || model.equals("ST21i2") 
					|| model.equals("ST21a2") || model.equals("UM840")){
			}	
		}
		else if(model.equals("HTC Wildfire") || model.equals("HTC Bee")
				|| model.equals("LG-D400") || model.equals("LG-E400") || model.equals("LG-E400f")
				|| model.equals("LG-E400g") || model.equals("LG-E400R")
				|| model.equals("LG-E405") || model.equals("LG-E405f") 
				|| model.equals("LG-E425") || model.equals("LG-E425f") ||
				model.equals("LG-E425g") ||
				model.equals("LG-E430") || model.equals("LG-E435") || 
				model.equals("LG-E435f") || model.equals("LG-D125") ||
				model.equals("LG-VS410PP") ||
				model.equals("LGL35G") || model.equals("LG-L38C")){
			// Density 64.7 for all models. Only the HTC names get ratio 90.5 below. The LG models
			// keep 89.5.
			density = 64.7f;
			if(model.equals("HTC Wildfire") || model.equals("HTC Bee") || model.equals("HTC Buzz")){ 
				// "HTC Wildfire" and "HTC Bee" end with ratio 90.5 and category 1.
				ratio = (float) 90.5;
				category = 1;
			}	
		}
		else if(model.equals("GT-S5570") || model.equals("GT-S5570B") || 
				model.equals("GT-S5570L") || model.equals("GT-S5570I") ||
				model.equals("SCH-I559") || model.equals("GT-S6102") ||
				model.equals("GT-S6102B") || model.equals("GT-S5367") || 
				model.equals("GT-S5363") || model.equals("GT-S5368") || 
				model.equals("GT-S5283B") || model.equals("SGH-T499") || 
				model.equals("GT-S5300") || model.equals("GT-S5300B") || 
				model.equals("GT-S5300L")){
			// Density 63.9, ratio 90.5 and category 12.
			density = 63.9f;
			ratio = (float) 90.5;
			category = 12;
		}
		else if(model.equals("Devour") || model.equals("MB200") || 
				model.equals("MB501") || model.equals("MB508") ||
				model.equals("i867") || model.equals("DROID Pro") || 
				model.equals("XT610") || model.equals("XT603") || 
				model.equals("XT605") || model.equals("MB632") || 
				model.equals("PantechP8000")){ 
			// Density 66.0 for all models. Ratio and category depend on whether the model is
			// "PantechP8000".
			density = 66.0f;
			if(!model.equals("PantechP8000")){
				// The Motorola names get ratio 87.0 and keep category 1.
				ratio = (float) 87.0;
			}
			else{
				// "PantechP8000" gets ratio 91.5 and category 12.
				ratio = (float) 91.5;
				category = 12;
			}
		}
		else if(model.equals("GT540") || model.equals("LG KH5200") ||
				model.equals("LG-KH5200") || model.equals("GW620") ||
				model.equals("X8") || model.equals("E15i") || 
				model.equals("E15a") || model.equals("ST15i") || 
				model.equals("SK17i") || model.equals("SK17a") ||
				model.equals("ST17i") || model.equals("E16i")){  
			// Density 63.5 for all models. The three nested paths give different ratio and
			// category combinations.
			density = 63.5f;
			if(model.equals("X8") || model.equals("E15i") || 
					model.equals("E15a")){ 
				// "X8", "E15i" and "E15a" end with ratio 86.5 and category 0.
				ratio = (float) 86.5;
				category = 0;
			}
			else if(model.equals("ST15i") || model.equals("SK17i") || 
					model.equals("SK17a") || model.equals("ST17i") || 
					model.equals("E16i")){ 
				// The ST and SK names get ratio 89.5 and keep category 1.
				ratio = (float) 89.5;
			}
			else{ 
				// The LG names reaching this path get ratio 89.5 and category 2.
				ratio = (float) 89.5;
				category = 2;		
			}
		}
		else if(model.equals("GT-S5360") || model.equals("GT-S5360B") || 
				model.equals("GT-S5360L") || model.equals("GT-S5360T") ||
				model.equals("GT-S5363") ||
				model.equals("GT-S5369") || model.equals("GT-B5330") || 
				model.equals("GT-B5330L") || model.equals("GT-B5330B") || 
				model.equals("GT-S6010") || model.equals("GT-S6010L") || 
				model.equals("GT-S6012") || model.equals("GT-S6012B") || 
				model.equals("GT-S5280") || model.equals("GT-S5282") || 
				model.equals("GT-S5310") || model.equals("GT-S5310B") || 
				model.equals("GT-S5310C") || model.equals("GT-S5310I") || 
				model.equals("GT-S5310E") || model.equals("GT-S5310L") || 
				model.equals("GT-S5312") || model.equals("GT-S5312B") || 
				model.equals("GT-S5312C")){ 
			// Density 61.0, ratio 90.5 and category 12.
			density = 61.0f;
			ratio = (float) 90.5;
			category = 12;
		}
		else if(model.equals("LG-E415f") || model.equals("LG-E410") || 
				model.equals("LG-E410f") || model.equals("LG-E410g") ||
				model.equals("LG-E410i") || model.equals("LG-E420") || 
				model.equals("LG-E475f") || 
				model.equals("LG-D100") || model.equals("LG-D105") ||
				model.equals("LG-D107")){
			// Density 61.0 only.
			density = 61.0f;
		}	
		else if(model.equals("XT300") || model.equals("WX445") ||
				model.equals("C5120")){
			// Density 61.0 for all three models. The nested test assigns nothing.
			density = 61.0f;
			if(model.equals("XT300") || model.equals("WX445")){
			}
		}	
		else if(model.equals("LG-C660") || model.equals("LG-C660h")){
			// Density 59.0, ratio 91.5 and category 9.
			density = 59.0f;
			ratio = (float) 91.5;
			category = 9;
		}
		else if(model.equals("GT-I5503") || model.equals("GT-I5503T") || 
				model.equals("GT-I5500") || model.equals("GT-I5500M") || 
				model.equals("GT-I5500B") || model.equals("GT-I5500L") || 
				model.equals("Galaxy5") || model.equals("GT-S5301") ||
				model.equals("GT-S5301B") || model.equals("GT-S5301L") || 
				model.equals("GT-S5302") || model.equals("GT-S5302B") || 
				model.equals("GT-S5303") || model.equals("GT-S5303B") || 
				model.equals("SPH-M580") || model.equals("SPH-M580BST") ||
				model.equals("GT-B7510") || model.equals("GT-B7510L")){
			// Density 57.0, ratio 90.5 and category 12.
			density = 57.0f;
			ratio = (float) 90.5;
			category = 12;
		}
		else if(model.equals("LG-P350") || model.equals("LG-P350f") ||
				model.equals("LG-P350g") || model.equals("MotoMB511") ||
				model.equals("MB502") || model.equals("XT311") || 
				model.equals("XT317") || model.equals("HTC Tattoo") ||
				model.equals("Vodafone 858") || model.equals("Vodafone 845") ||
				model.equals("Alcatel OT-980") || model.equals("MOVE") ||
				model.equals("ALCATEL_one_touch_908") || model.equals("Ideos") ||
				model.equals("U8180") || model.equals("Comet") || 
				model.equals("HUAWEI-M835") || model.equals("XCD 28") ||
				model.equals("ZTE-RACER") || model.equals("MTC 916")){
			// Density 57.0 only.
			density = 57.0f;
		}	
		else if(model.equals("E10i") || model.equals("E10a") || 
				model.equals("U20i") || model.equals("U20a")){
			// Density 52.0, the lowest value any named branch sets, with ratio 89.0 and category
			// 0.
			density = 52.0f;
			ratio = (float) 89.0;
			category = 0;
		}
		else if(model.equals("GT-B5510") || model.equals("GT-B5510B") ||
				model.equals("GT-B5510L") || model.equals("GT-B5512") ||
				model.equals("GT-B5512B") || model.equals("U8350")){
			// Density 52.0 only. These models are also on the first list of needsTabletWorkaround,
			// which returns true for them despite the low density.
			density = 52.0f;
		}
		else { 
			// Any model not named above ends here with density -1 and the default ratio 89.5 and
			// category 1. For example, an unknown "XYZ-1" returns -1 from getDensity, and
			// needsTabletWorkaround on SDK 14 or later then decides from the screen-size bucket
			// alone.
			density = -1.0f; 
		}
		// the result of this model check is not used
		if(!model.equals("GT-I9001") && !model.equals("LG-C800") && !model.equals("LS696") && !model.equals("VM696")
				&& !model.equals("LG-VM696") && !model.equals("LG-C729") && !model.equals("Ally") && !model.equals("US740")
				&& !model.equals("LG-SU370") && !model.equals("LG-LU3700") && !model.equals("LG-KU3700") && !model.equals("LG-P500")
				&& !model.equals("LG-P500h") && !model.equals("L-04C") && !model.equals("Vortex") && !model.equals("LG-E720")
				&& !model.equals("LG-E720b") && !model.equals("LS670") && !model.equals("LG-P509") && !model.equals("LG-LU3100")
				&& !model.equals("LG-MS690") && !model.equals("VM670") && !model.equals("LGL45C") && !model.equals("LGL55C")
				&& !model.equals("LG-P505") && !model.equals("GT540") && !model.equals("LG KH5200") && !model.equals("LG-KH5200")
				&& !model.equals("GW620") && !model.equals("LG-C660") && !model.equals("LG-C660h") && !model.equals("LG-P350")
				&& !model.equals("LG-P350f") && !model.equals("LG-P350g") && !model.equals("XT320") && !model.equals("XT321")
				&& !model.equals("IM-A730S") && !model.equals("ADR8995") && !model.equals("IM-A690S") && !model.equals("IM-A690L")
				&& !model.equals("IM-A740S") && !model.equals("IM-A750K") && !model.equals("SKY IM-A630K")
				&& !model.equals("PantechP8000") && !model.equals("X8") && !model.equals("E15i") && !model.equals("E15a")
				&& !model.equals("E10i") && !model.equals("E10a") && !model.equals("U20i") && !model.equals("U20a")
				&& !model.equals("Skate Aqua") && !model.equals("N860") && !model.equals("ZTE V880E") && !model.equals("003Z")
				&& !model.equals("Blade") && !model.equals("ZTE Blade") && !model.equals("ZTE-BLADE") && !model.equals("BASE Lutea 2")
				&& !model.equals("Blade S") && !model.equals("ZTE Crescent") && !model.equals("Orange San Francisco")
				&& !model.equals("XCD35") && !model.equals("ZTE-Z990G") && !model.equals("XCD 28") && !model.equals("ZTE-RACER")
				&& !model.equals("MTC 916") && !model.equals("TURKCELL T40") && !model.equals("N-04C") && !model.equals("N-06C")
				&& !model.equals("NEC-102") && !model.equals("N-01D") && !model.equals("IS11CA") && !model.equals("C771")
				&& !model.equals("ALCATEL_one_touch_990") && !model.equals("MOVE") && !model.equals("ALCATEL_one_touch_908")
				&& !model.equals("MEDION LIFE P4310") && !model.equals("ISW11K") && !model.equals("URBANO PROGRESSO")
				&& !model.equals("Android")){
			model.equals("Z10");
		}
	}

  /**
   * Returns the density fixed by the constructor without recomputing it. An unmatched model gives
   * -1, and "SM-T670" gives 409.5.
   */
  public final float getDensity() {
    return density;
  }

  /**
   * Returns the category field set by the constructor. It is 1 for any model whose branch does not
   * assign category, for example "Nexus 6". "Nexus 5" gives 19, and "Nexus 7" with device "flo"
   * gives 19.
   */
  public final int getLevel() {
    return category;
  }

  /**
   * Returns the ratio field set by the constructor. It is 89.5 for branches that leave it alone.
   * "HTC EVO 4G" gives 94.0, and "SHV-E170S" gives 85.0.
   */
  public final float getThreshold() {
    return ratio;
  }

  /**
   * Decides in three ordered steps: a force-true list plus SDK 11 to 13, then a force-false model
   * list, then, on SDK 14 or later, the stored density together with the screen-size bucket. The
   * order matters because the first step wins over the exclusion list. Below SDK 11 the last step
   * never runs, so any model not on the first list returns false.
   */
  public final boolean needsTabletWorkaround() {
    // Listed models return true regardless of SDK or density; for example, "GT-B5510" has density
    // 52.0 and "GT-P6200" has 153.5. Any model running SDK 11, 12 or 13 also returns true here,
    // before the exclusion list is consulted.
    if ((model.equals("GT-P6200")) || (model.equals("GT-P6210")) || (model.equals("A100")) || (model.equals("A101")) || (model.equals("LIFETAB_S786X")) || (model.equals("GT-B7510")) || (model.equals("GT-B7510L")) || (model.equals("GT-B5510")) || (model.equals("GT-B5510L")) || (model.equals("GT-B5512")) || (model.equals("U8350")) || (model.equals("VS890 4G")) || ((Build.VERSION.SDK_INT >= 11) && (Build.VERSION.SDK_INT <= 13))) {
      return true;
    }
    // Models that are always excluded
    if ((model.equals("SM-T810")) || (model.equals("SM-T813")) || (model.equals("SM-T815")) || (model.equals("SM-T815N0")) || (model.equals("SM-T815Y")) || (model.equals("SM-P585N0")) || (model.equals("SM-T561")) || (model.equals("SM-T567V")) || (model.equals("SM-T320")) || (model.equals("SM-T321")) || (model.equals("SM-T325")) || (model.equals("SM-T700")) || (model.equals("SM-T705")) || (model.equals("SM-T705M")) || (model.equals("SM-T705Y")) || (model.equals("SC-03G")) || (model.equals("GT-N5100")) || (model.equals("GT-N5105")) || (model.equals("GT-N5110")) || (model.equals("GT-N5120")) || (model.equals("SHW-M500W")) || (model.equals("SM-T310")) || (model.equals("SM-T311")) || (model.equals("SM-T315")) || (model.equals("SM-T330")) || (model.equals("SM-T330NU")) || (model.equals("SM-T331")) || (model.equals("SM-T337V")) || (model.equals("SM-T710")) || (model.equals("SM-T715")) || (model.equals("SM-T715N0")) || (model.equals("GT-P6800")) || (model.equals("SC-01E")) || (model.equals("LG-V500")) || (model.equals("P01T_1")) || (model.equals("P01MA")) || (model.equals("Nexus 9")) || (model.equals("PMT3408_4G"))) {
      // Reached only by SDK levels outside 11 to 13. For example, "SM-T810" has density 196.5,
      // which would pass the density test below, but it returns false here. "SM-T321" and
      // "PMT3408_4G" are excluded even though the constructor names neither of them, so they carry
      // density -1.
      return false;
    }
    // The screen-size bucket is read only from SDK 14 on. Below that, any model that reaches this
    // point (SDK 10 or lower and not on the first list) falls through to false.
    if (Build.VERSION.SDK_INT >= 14)
    {
      // screenLayout packs several independent flag fields into one int, so the size bucket has to
      // be masked out before it is compared.
      int screenLayout = this.context.getResources().getConfiguration().screenLayout;

      // Masking with SCREENLAYOUT_SIZE_MASK leaves only the size bits, which equal
      // SCREENLAYOUT_SIZE_XLARGE only on extra-large configurations. A large or normal screen
      // gives false.
      boolean isXLargeScreen = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

      // A density above 160 always qualifies; for example, "SM-T800" at 225.5 is true and "Nexus
      // 7" with device "grouper" at 150.7 is false. A density at or below 0 means the model was
      // not recognised, and then only an extra-large screen gives true. An unknown model with
      // density -1 on a large-bucket screen therefore returns false.
      return ((this.density > 160.0F) || ((this.density <= 0.0F) && isXLargeScreen));
    }
    // Covers SDK 10 and lower for models that are on neither list.
    return false;
  }

  /**
   * Splits on whether the compass feature can be checked and is reported absent. In that case only
   * six named models return true. In every other case, a long list of models returns false and
   * everything else returns true.
   */
  public final boolean needsCompassWorkaround() {
    // The && short-circuits, so the package manager is queried only on SDK 8 or later, where the
    // compass feature constant exists. If a device reports a compass, or the SDK is below 8,
    // control skips to the model list further down.
    if ((Build.VERSION.SDK_INT >= 8) && (!this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)))
    {
      // With no compass reported, only these six models return true. For example, "GT-I9190" gives
      // true and "SM-G900F" gives false.
      if ((model.equals("KFAPWA")) || (model.equals("KFTHWA")) || (model.equals("KFJWA")) || (model.equals("GT-S7562")) || (model.equals("GT-I8190")) || (model.equals("GT-I9190"))) {
        return true;
      }
      // Any other model without a reported compass returns false, including unmatched ones.
      return false;
    }

    // Reached when a compass is reported or the SDK is below 8. Listed models return false.
    // Matching is exact, so "Android" and "android", or "I9300" and "i9300", are each listed
    // separately.
    if ((model.equals("Andromax-c")) || (model.equals("MediaPad 7 Lite")) || (model.equals("Z665C")) || (model.equals("TECNO F7")) || (model.equals("Vandroid")) || (model.equals("i9300")) || (model.equals("N986D")) || (model.equals("Q1000")) || (model.equals("iris402+")) || (model.equals("H7")) || (model.equals("MITO t300")) || (model.equals("TR72")) || (model.equals("IQ4403")) || (model.equals("Ellips")) || (model.equals("S5J")) || (model.equals("Zera F")) || (model.equals("PAP4055DUO")) || (model.equals("Q2000L")) || (model.equals("Andromax AD687G")) || (model.equals("android")) || (model.equals("ALCATEL ONE TOUCH 992D")) || (model.equals("irisX8")) || (model.equals("iris458Q")) || (model.equals("TECNO P3")) || (model.equals("TECNO N3")) || (model.equals("TECNO Q1")) || (model.equals("TECNO M5")) || (model.equals("TECNO G9")) || (model.equals("TECNO S5")) || (model.equals("TECNO 7C")) || (model.equals("TECNO-C8")) || (model.equals("TECNO 8H")) || (model.equals("iris 406Q")) || (model.equals("iris550Q")) || (model.equals("iris Fuel50")) || (model.equals("MITO A300")) || (model.equals("MITO A50")) || (model.equals("MITO_A300")) || (model.equals("Aqua I-5")) || (model.equals("Aqua Power+")) || (model.equals("Aqua Xtreme")) || (model.equals("Aqua Sx")) || (model.equals("Aqua Y2")) || (model.equals("Aqua Trend")) || (model.equals("ALCATEL ONE TOUCH 7040A")) || (model.equals("ALCATEL ONE TOUCH 7040E")) || (model.equals("ALCATEL ONE TOUCH 7042A")) || (model.equals("ALCATEL ONE TOUCH 5036A")) || (model.equals("ALCATEL ONE TOUCH 7047D")) || (model.equals("ALCATEL ONE TOUCH 5037A")) || (model.equals("ALCATEL ONE TOUCH 5036D")) || (model.equals("ALCATEL ONE TOUCH 5036X")) || (model.equals("Spice Mi-505")) || (model.equals("Spice Mi-515")) || (model.equals("itel it1501")) || (model.equals("itel_it1502")) || (model.equals("itel it1701")) || (model.equals("HUAWEI Y536A1")) || (model.equals("HUAWEI G630-U00")) || (model.equals("Symphony Xplorer P8")) || (model.equals("I9300")) || (model.equals("Dialog i35")) || (model.equals("SPC")) || (model.equals("IMO Z7")) || (model.equals("TA-FONE A37")) || (model.equals("TA-FONE A37 HD")) || (model.equals("Andi4.5h")) || (model.equals("CROSS A5")) || (model.equals("Android")) || (model.equals("BLU STUDIO 5.0 II")) || (model.equals("BLU STUDIO 5.0 C")) || (model.equals("Fly_IQ442")) || (model.equals("bq Aquaris 5 HD")) || (model.equals("MediaPad 10 LINK")) || (model.equals("E1C")) || (model.equals("Q500")) || (model.equals("NuclearSX-SP5")) || (model.equals("QUMO QUEST 450")) || (model.equals("TF-MID804G")) || (model.equals("OVO GT2")) || (model.equals("M-PP2S500B")) || (model.equals("M707EBC")) || (model.equals("7040N")) || (model.equals("A55qHD")) || (model.equals("CELKON CT2")) || (model.equals("GU801")) || (model.equals("M723")) || (model.equals("Panasonic T41")) || (model.equals("Smartfren Andromax AD6B1H")) || (model.equals("TELEGO")) || (model.equals("W400")) || (model.equals("Philips S308")) || (model.equals("NYX_NOBA_II")) || (model.equals("Valencia2_Y100pro")) || (model.equals("ZTE V795")) || (model.equals("MID")) || (model.equals("EVERCOSS_A74A")) || (model.equals("Elephone P8000")) || (model.equals("Karbonn A2")) || (model.equals("Karbonn A6")) || (model.equals("Karbonn A25")) || (model.equals("Karbonn A27+")) || (model.equals("Karbonn S2")) || (model.equals("Titanium S1")) || (model.equals("Titanium S5")) || (model.equals("Opium N7")) || (model.equals("Micromax A24")) || (model.equals("Micromax A26")) || (model.equals("Micromax A27")) || (model.equals("Micromax A34")) || (model.equals("Micromax A58")) || (model.equals("Micromax A59")) || (model.equals("Micromax A62")) || (model.equals("Micromax A66")) || (model.equals("Micromax A67")) || (model.equals("Micromax A74")) || (model.equals("Micromax A075")) || (model.equals("Micromax A76")) || (model.equals("Micromax A88")) || (model.equals("Micromax A92")) || (model.equals("Micromax_A101")) || (model.equals("Micromax A102")) || (model.equals("Micromax A106")) || (model.equals("Micromax A110")) || (model.equals("Micromax A110Q")) || (model.equals("Micromax A117")) || (model.equals("Micromax P560")) || (model.equals("A1+")) || (model.equals("A2")) || (model.equals("A3")) || (model.equals("A3*")) || (model.equals("A18")) || (model.equals("A61")) || (model.equals("QMobile A65")) || (model.equals("A240"))) {
      return false;
    }
    // Every other model that reaches this point returns true; for example, "Nexus 5" reporting a
    // compass, or "GT-I9300", whose string differs from the listed "I9300".
    return true;
  }
}
