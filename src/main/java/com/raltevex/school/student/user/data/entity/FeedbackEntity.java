/*
 * Empty class with no fields or methods; HttpApi.submitFeedback's result type.
 */
package com.raltevex.school.student.user.data.entity;

public class FeedbackEntity {
}
