/*
 * Plain holder for one answer option: its text, position, correctness flag and count. The
 * Parcelable wrapper uses the setters and getRight.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

public class Answer {

    private String answer;
    private Integer position;
    private Boolean right;
    private Integer count;

    public String getAnswer() {
        return answer;
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * Treats both null and false as incorrect, so callers get a primitive without a null check.
     */
    public boolean isCorrect() {
        return Boolean.TRUE.equals(right);
    }

    public Integer getCount() {
        return count;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Returns the raw flag, including null. The parcel writer relies on it to keep null distinct
     * from false.
     */
    public Boolean getRight() {
        return right;
    }

    public void setRight(Boolean right) {
        this.right = right;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "Answer{" +
                "answer='" + answer + '\'' +
                ", position=" + position +
                ", right=" + right +
                ", count=" + count +
                '}';
    }
}
