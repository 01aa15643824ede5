package at.belsatro.rezepte.data.network.retrofit.event.request;

/**
 * Enum which contains types of data which should be loaded.
 */
public enum SocialLoadDataEnum {

    /**
     * Counterpart to BelsatroLoadDataEnum, carried by the social events.
     */
    GET_SOCIAL_FEED_ENTRIES,
    GET_ACTIVITIES,
    GET_CHOICE,
    POST_CHOICE_ANSWER,
    GET_VOTING,
    POST_UPLOAD_VOTING_IMAGE,
    POST_VOTE,
    DELETE_VOTE,
    POST_REPORT
}
