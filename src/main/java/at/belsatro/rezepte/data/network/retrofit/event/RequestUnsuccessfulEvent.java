/*
 * Carries two facts about an unsuccessful request: whether it was a paging request, and its social
 * load type. Callers may pass the load type as null.
 */
package at.belsatro.rezepte.data.network.retrofit.event;

import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;

public class RequestUnsuccessfulEvent {

    private boolean pagingRequest;
    SocialLoadDataEnum socialLoadDataEnum = null;

    public RequestUnsuccessfulEvent(boolean pagingRequest, SocialLoadDataEnum socialLoadDataEnum) {
        this.pagingRequest = pagingRequest;
        this.socialLoadDataEnum = socialLoadDataEnum;
    }

    public boolean isPagingRequest() {
        return pagingRequest;
    }

    public SocialLoadDataEnum getSocialLoadDataEnum() {
        return socialLoadDataEnum;
    }

}
