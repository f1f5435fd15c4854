/*
 * Adds each item it receives as an RxJava Action1 to the list given to create. The list is held by
 * reference, so the caller sees every addition.
 */
package com.welvira.jkhz.utils.helper.message;

import java.util.ArrayList;

import rx.functions.Action1;

final class AddMessageAction implements Action1
{
	private final ArrayList messages;

	private AddMessageAction(ArrayList messages)
	{
		this.messages = messages;
	}

	public static Action1 create(ArrayList messages)
	{
		return new AddMessageAction(messages);
	}

	@Override
	public void call(Object message)
	{
		messages.add(message);
	}
}
