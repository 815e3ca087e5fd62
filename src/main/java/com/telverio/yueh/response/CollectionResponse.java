package com.telverio.yueh.response;

/**
 * Reply type of the favourite removal; its data carries nothing the app reads.
 */
public class CollectionResponse {
}
