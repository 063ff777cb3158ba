package talvidex.android.sdk.com.mobikucore.util;

import android.app.Activity;
import android.util.Patterns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import talvidex.android.sdk.com.mobikucore.R;

/**
 * Reads the country list shipped in res/raw/country_codes.json (name, dial_code and ISO code of
 * each country) and the username part of an email address.
 */
public class DataExtractor {

    Activity activity;
    JSONArray countryList = new JSONArray();

    public DataExtractor(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads the country list and returns the lines that a spinner shows, in the list's order,
     * e.g. "Indonesia (+62)".
     */
    public ArrayList<String> extractCountryCodeList() {
        ArrayList<String> lines = new ArrayList<>();
        try (InputStream in = activity.getResources().openRawResource(R.raw.country_codes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            countryList = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < countryList.length(); i++) {
                JSONObject country = countryList.getJSONObject(i);
                lines.add(country.getString("name") + " (" + country.getString("dial_code") + ")");
            }
        } catch (IOException | JSONException e) {
            TalvidexLog.showLogInfo("Country code list not read: " + e);
        }
        return lines;
    }

    /**
     * The field ("code" or "dial_code") of the country at that index of the list, or "" when
     * there is none.
     */
    public String getCodeFromPhoneNumberList(long index, String key) {
        try {
            return countryList.getJSONObject((int) index).getString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * The part before '@' of a well-formed email address, else null.
     */
    public String getUsernameFromEmail(String email) {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return null;
        }
        return email.substring(0, email.indexOf('@'));
    }
}
