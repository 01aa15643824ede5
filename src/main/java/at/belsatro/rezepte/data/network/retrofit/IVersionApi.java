/*
 * Fetches versioninfo.json relative to its base URL and parses it into VersionInfo.
 */
package at.belsatro.rezepte.data.network.retrofit;

import at.belsatro.rezepte.data.model.VersionInfo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IVersionApi {

    @GET("versioninfo.json")
    Call<VersionInfo> getVersionInfo();
}
