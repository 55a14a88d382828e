/*
 * Captures the generic type List<FamilyMember> so Gson can deserialize a JSON array into that
 * list.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.FamilyMember;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FamilyMemberListTypeToken extends TypeToken<List<FamilyMember>> {
    FamilyMemberListTypeToken() {
    }
}
