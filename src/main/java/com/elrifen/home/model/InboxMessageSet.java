/*
 * The inbox messages fetched so far.
 */
package com.elrifen.home.model;

public class InboxMessageSet extends MessageSet<InboxMessage> {
}
