package com.norrovia.peer.user;

import com.norrovia.peer.catalog.ItemEntity;

/**
 * The server-side entity of a user, as UserCatalog names it.
 */
public interface UserEntity extends ItemEntity {
}
