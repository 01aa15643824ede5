package at.belsatro.rezepte.data.network.retrofit.requestBody;

import com.google.gson.a.c_2;

/**
 * Both ids are boxed Integers, so either may be null when passed in.
 */
public class DummyRequestBody {

    @c_2(a = "app_user_id")
    private final Integer appUserId;

    @c_2(a = "another_id")
    private final Integer anotherId;

    public DummyRequestBody(Integer appUserId, Integer anotherId) {
        this.appUserId = appUserId;
        this.anotherId = anotherId;
    }
}
