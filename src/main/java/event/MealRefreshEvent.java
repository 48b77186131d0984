package event;

/**
 * Posted after a meal package changed so the lists reload; carries the meal type.
 */
public class MealRefreshEvent {
    private int mealType;

    public MealRefreshEvent(int mealType) {
        this.mealType = mealType;
    }
    
    public int getMealType() {
        return mealType;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

}
