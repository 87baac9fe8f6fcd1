/*
 * Maps type codes to concrete composer classes and decides which composer an intent describes:
 * either one passed as a parcel or a freshly built one.
 */
package com.renvirio.android.composer;

import android.content.Context;
import android.content.Intent;

public class ComposerFactory {

    public static BaseComposer resolveComposer(Context context, Intent intent) {
        // A composer passed as a parcelable extra is returned as is, without init, so its restored
        // state is kept.
        BaseComposer composer = intent.getParcelableExtra("composer");
        if (composer == null) {
            // Without a composer_type extra, the code used is SENT_QUESTION's, which is 0.
            composer = createComposer(intent.getIntExtra("composer_type", ComposerType.SENT_QUESTION.getCode()));
            composer.init(context, intent);
        }

        return composer;
    }

    public static BaseComposer createComposer(int value) {
        ComposerType type = ComposerType.fromCode(value);

        BaseComposer composer;
        switch (type) {
            case SENT_QUESTION: {
                composer = new SendQuestionComposer();
                break;
            }
            case SEND_ANSWER: {
                composer = new SendAnswerComposer();
                break;
            }
            case SEND_REANSWER: {
                composer = new SendReAnswerComposer();
                break;
            }
            case SEND_BLOG: {
                composer = new SendBlogComposer();
                break;
            }
            case SEND_TOPIC_ANSWER: {
                composer = new SendTopicAnswerComposer();
                break;
            }
            case EDIT_ANSWER: {
                composer = new EditAnswerComposer();
                break;
            }
            // fromCode already throws for unknown codes and every current constant has a case, so
            // this branch catches only a constant added to ComposerType without a matching case
            // here.
            default: {
                throw new IllegalArgumentException("value is illegal : value = " + value);
            }
        }

        composer.setType(type);

        return composer;
    }

}
