/*
 * Runnable that shows a toast made of a fixed prefix followed by the message of the stored
 * exception.
 */
package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;

class DeleteFailureToast implements Runnable
{
    final DeleteHandler            handler;

    private final Exception error;

    DeleteFailureToast(DeleteHandler deleteHandler, Exception e)
    {
        handler = deleteHandler;
        error = e;
    }

    @Override
    public void run()
    {
        // If the exception has no message, getMessage returns null and string concatenation turns
        // it into the text "null".
        MessageHelper
                .getInstance()
                .showToast(
                        "\u5220\u9664\u5931\u8d25\uff1a" + error.getMessage());
    }
}
