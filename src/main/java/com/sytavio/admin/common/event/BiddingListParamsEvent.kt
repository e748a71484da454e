/*
 * Carries no data; subscribers match on this class alone.
 */
package com.sytavio.admin.common.event

class BiddingListParamsEvent : BaseEvent()
