/*
 * Gson-parsed list of the shares other accounts sent to this user.
 */
package com.elrifen.home.model;

import java.util.ArrayList;

public class Invitations extends ArrayList<DeviceShareIn> {
}
